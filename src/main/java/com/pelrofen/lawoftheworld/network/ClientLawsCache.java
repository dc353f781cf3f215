package com.pelrofen.lawoftheworld.network;

import com.pelrofen.lawoftheworld.data.WorldLawsData;

/**
 * Client-side cache for laws synchronized from the server.
 */
public class ClientLawsCache {
    private static WorldLawsData cached = new WorldLawsData();

    /** Get the current cached laws. */
    public static WorldLawsData get() { return cached; }

    /** Update the cached laws data. */
    public static void set(WorldLawsData data) { cached = data; }
}
