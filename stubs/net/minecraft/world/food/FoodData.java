// Stand-in for Minecraft's FoodData (not the game).
package net.minecraft.world.food;

public class FoodData {
    public int foodLevel = 20;
    public float exhaustion;

    public void m_38703_(float exhaustion) { this.exhaustion += exhaustion; }

    public int m_38702_() { return foodLevel; }
}
