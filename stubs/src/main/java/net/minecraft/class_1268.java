// Stand-in for Minecraft's hand: the main hand and the off hand.
package net.minecraft;

public enum class_1268 {
    field_5808,
    field_5810
}
