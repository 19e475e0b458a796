// Stand-in for Minecraft 1.12.2 (not the real game): OpenGL state calls are no-ops.
package net.minecraft.client.renderer;

import org.lwjgl.util.vector.Quaternion;

public class GlStateManager {
    /**
     * Only these factors exist here, while the game's enums list every OpenGL blend factor.
     */
    public enum SourceFactor {
        ONE,
        SRC_ALPHA
    }

    public enum DestFactor {
        ZERO,
        ONE_MINUS_SRC_ALPHA
    }

    /**
     * Every method below is empty, so no matrix, colour, blend or capability state is kept, unlike
     * the game, which caches each change and passes it to OpenGL.
     */
    public static void func_179094_E() {
    }

    public static void func_179121_F() {
    }

    public static void func_179096_D() {
    }

    public static void func_179123_a() {
    }

    public static void func_179099_b() {
    }

    public static void func_179109_b(float x, float y, float z) {
    }

    public static void func_179137_b(double x, double y, double z) {
    }

    public static void func_179152_a(float x, float y, float z) {
    }

    public static void func_179139_a(double x, double y, double z) {
    }

    public static void func_179114_b(float angle, float x, float y, float z) {
    }

    public static void func_187444_a(Quaternion quaternion) {
    }

    public static void func_179124_c(float red, float green, float blue) {
    }

    public static void func_179131_c(float red, float green, float blue, float alpha) {
    }

    public static void func_179082_a(float red, float green, float blue, float alpha) {
    }

    public static void func_179084_k() {
    }

    public static void func_179147_l() {
    }

    public static void func_179112_b(int source, int dest) {
    }

    public static void func_187401_a(SourceFactor source, DestFactor dest) {
    }

    public static void func_187428_a(SourceFactor source, DestFactor dest, SourceFactor sourceAlpha, DestFactor destAlpha) {
    }

    public static void func_179140_f() {
    }

    public static void func_179145_e() {
    }

    public static void func_179097_i() {
    }

    public static void func_179126_j() {
    }

    public static void func_179090_x() {
    }

    public static void func_179098_w() {
    }

    public static void func_179129_p() {
    }

    public static void func_179089_o() {
    }

    public static void func_179141_d() {
    }

    public static void func_179118_c() {
    }

    public static void func_179127_m() {
    }

    public static void func_179106_n() {
    }

    public static void func_179142_g() {
    }

    public static void func_179085_a(int light) {
    }

    public static void func_179103_j(int mode) {
    }
}
