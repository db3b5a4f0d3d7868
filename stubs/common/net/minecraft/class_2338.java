// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int x, int y, int z) implements Comparable<class_2338> {
    @Override
    public int compareTo(class_2338 other) {
        if (y != other.y) return Integer.compare(y, other.y);
        return z != other.z ? Integer.compare(z, other.z) : Integer.compare(x, other.x);
    }
}
