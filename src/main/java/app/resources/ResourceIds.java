/*
 * Holds two groups of static data and no logic: small int constants, labelled as indices, and int
 * arrays, labelled as attribute id arrays. Every constant is non-negative and none is above 70, so
 * each can serve as a position in an array that is long enough. No code here ties a given constant
 * to a given array; that pairing lives entirely in the code that reads them. Every non-empty array
 * lists its values in strictly increasing order with no repeats, so a value appears at most once
 * per array and Arrays.binarySearch can find it. Many arrays share single values or whole runs
 * with one another, usually at different positions.
 */
package app.resources;

/**
 * The class is final and declares only static members. No constructor is declared, so Java
 * supplies a public no-argument one; an instance can be created but holds no state, and every
 * member is reached through the class name.
 */
public final class ResourceIds {
    // Attribute indices
    public final static int ID_A0 = 14;
    /**
     * Each int constant here is static, final and set from a literal, which makes it a
     * compile-time constant: the compiler copies its value into every class that reads it. After a
     * value is changed, every class that uses it must be recompiled, or it keeps the old number.
     */
    public final static int ID_A1 = 1;
    /**
     * Zero is the first position of an array and is valid for every array here except ATTRS_d and
     * ATTRS_z, which are empty and throw ArrayIndexOutOfBoundsException for any index.
     */
    public final static int ID_A2 = 0;
    public final static int ID_A3 = 6;
    public final static int ID_A4 = 10;
    public final static int ID_A5 = 2;
    public final static int ID_A6 = 8;
    /**
     * The uppercase 7-suffixed names step by one from ID_A7 = 62 to ID_I7 = 70, with no gap in
     * that run.
     */
    public final static int ID_A7 = 62;
    public final static int ID_B0 = 15;
    public final static int ID_B2 = 1;
    public final static int ID_B3 = 7;
    public final static int ID_B4 = 11;
    public final static int ID_B5 = 3;
    public final static int ID_B6 = 9;
    public final static int ID_B7 = 63;
    public final static int ID_C0 = 16;
    public final static int ID_C1 = 0;
    public final static int ID_C2 = 2;
    public final static int ID_C3 = 8;
    public final static int ID_C4 = 12;
    public final static int ID_C5 = 4;
    public final static int ID_C6 = 10;
    public final static int ID_C7 = 64;
    public final static int ID_D0 = 17;
    public final static int ID_D1 = 1;
    public final static int ID_D2 = 3;
    public final static int ID_D3 = 9;
    public final static int ID_D4 = 13;
    public final static int ID_D5 = 5;
    public final static int ID_D6 = 11;
    public final static int ID_D7 = 65;
    public final static int ID_E0 = 18;
    public final static int ID_E1 = 2;
    public final static int ID_E2 = 4;
    public final static int ID_E3 = 10;
    public final static int ID_E4 = 14;
    public final static int ID_E5 = 6;
    public final static int ID_E6 = 12;
    public final static int ID_E7 = 66;
    public final static int ID_F0 = 19;
    public final static int ID_F1 = 3;
    public final static int ID_F2 = 5;
    public final static int ID_F4 = 15;
    public final static int ID_F6 = 13;
    public final static int ID_F7 = 67;
    public final static int ID_G0 = 20;
    public final static int ID_G1 = 4;
    public final static int ID_G2 = 6;
    public final static int ID_G4 = 16;
    /**
     * ID_A6 through ID_Z6 step by one from 8 to 33 with no gap, and the next value, 34, is held by
     * ID_a7.
     */
    public final static int ID_G6 = 14;
    public final static int ID_G7 = 68;
    public final static int ID_H0 = 21;
    public final static int ID_H1 = 5;
    public final static int ID_H2 = 7;
    public final static int ID_H4 = 17;
    public final static int ID_H6 = 15;
    public final static int ID_H7 = 69;
    public final static int ID_I0 = 22;
    public final static int ID_I1 = 6;
    public final static int ID_I2 = 8;
    public final static int ID_I3 = 0;
    public final static int ID_I4 = 18;
    public final static int ID_I5 = 0;
    public final static int ID_I6 = 16;
    /**
     * At 70, this is the largest value of any constant in the class, so it is in range only for an
     * array of at least 71 entries. ATTRS_r6 holds exactly 71, which makes 70 its last position.
     * Used on a one-entry array such as ATTRS_b, it throws ArrayIndexOutOfBoundsException.
     */
    public final static int ID_I7 = 70;
    public final static int ID_J0 = 23;
    public final static int ID_J1 = 7;
    public final static int ID_J2 = 9;
    public final static int ID_J3 = 1;
    public final static int ID_J4 = 19;
    public final static int ID_J5 = 1;
    public final static int ID_J6 = 17;
    /**
     * Many constants share a value; ID_C1, ID_I3, ID_K and ID_K7, for example, all hold 0. A
     * number read back cannot tell which name produced it, and two names with equal values select
     * the same position in any array.
     */
    public final static int ID_K = 0;
    public final static int ID_K0 = 24;
    public final static int ID_K1 = 8;
    public final static int ID_K2 = 10;
    public final static int ID_K4 = 20;
    public final static int ID_K5 = 2;
    public final static int ID_K6 = 18;
    /**
     * ID_K7, ID_L7 and ID_M7 hold 0, 1 and 2, while the uppercase 7-suffixed names from ID_A7 to
     * ID_I7 hold 62 to 70. A shared suffix therefore does not mean a shared range of values.
     */
    public final static int ID_K7 = 0;
    public final static int ID_L = 1;
    public final static int ID_L0 = 25;
    public final static int ID_L1 = 9;
    public final static int ID_L2 = 11;
    public final static int ID_L3 = 0;
    public final static int ID_L4 = 21;
    public final static int ID_L5 = 3;
    public final static int ID_L6 = 19;
    public final static int ID_L7 = 1;
    public final static int ID_M = 2;
    public final static int ID_M0 = 26;
    public final static int ID_M1 = 10;
    public final static int ID_M2 = 12;
    public final static int ID_M3 = 1;
    public final static int ID_M4 = 22;
    public final static int ID_M5 = 4;
    public final static int ID_M6 = 20;
    public final static int ID_M7 = 2;
    public final static int ID_N = 3;
    public final static int ID_N0 = 27;
    public final static int ID_N1 = 11;
    public final static int ID_N2 = 13;
    public final static int ID_N4 = 23;
    public final static int ID_N5 = 5;
    public final static int ID_N6 = 21;
    public final static int ID_O = 4;
    public final static int ID_O0 = 28;
    public final static int ID_O1 = 12;
    public final static int ID_O2 = 14;
    public final static int ID_O4 = 24;
    public final static int ID_O5 = 6;
    public final static int ID_O6 = 22;
    public final static int ID_P = 5;
    public final static int ID_P0 = 29;
    public final static int ID_P1 = 15;
    /**
     * ID_P1 and ID_P2 both hold 15, and ID_Q1 and ID_Q2 both hold 16. At runtime, using either
     * name of a pair selects the same position.
     */
    public final static int ID_P2 = 15;
    public final static int ID_P3 = 0;
    public final static int ID_P4 = 25;
    public final static int ID_P5 = 7;
    public final static int ID_P6 = 23;
    public final static int ID_Q = 6;
    public final static int ID_Q0 = 30;
    public final static int ID_Q1 = 16;
    public final static int ID_Q2 = 16;
    public final static int ID_Q3 = 1;
    public final static int ID_Q4 = 26;
    public final static int ID_Q5 = 8;
    public final static int ID_Q6 = 24;
    public final static int ID_R = 7;
    public final static int ID_R0 = 31;
    public final static int ID_R2 = 19;
    public final static int ID_R3 = 2;
    public final static int ID_R4 = 27;
    public final static int ID_R5 = 9;
    public final static int ID_R6 = 25;
    public final static int ID_S = 8;
    public final static int ID_S0 = 32;
    public final static int ID_S1 = 0;
    public final static int ID_S2 = 20;
    public final static int ID_S4 = 30;
    public final static int ID_S6 = 26;
    public final static int ID_T = 9;
    public final static int ID_T0 = 33;
    public final static int ID_T2 = 21;
    public final static int ID_T3 = 0;
    public final static int ID_T4 = 31;
    public final static int ID_T6 = 27;
    public final static int ID_U = 10;
    public final static int ID_U0 = 34;
    public final static int ID_U3 = 1;
    public final static int ID_U4 = 32;
    public final static int ID_U6 = 28;
    public final static int ID_V = 11;
    public final static int ID_V0 = 35;
    public final static int ID_V2 = 0;
    public final static int ID_V3 = 2;
    public final static int ID_V4 = 33;
    public final static int ID_V6 = 29;
    public final static int ID_W = 12;
    public final static int ID_W0 = 36;
    public final static int ID_W2 = 1;
    public final static int ID_W4 = 34;
    public final static int ID_W6 = 30;
    public final static int ID_X = 13;
    public final static int ID_X0 = 37;
    public final static int ID_X1 = 0;
    public final static int ID_X2 = 2;
    public final static int ID_X6 = 31;
    public final static int ID_Y = 14;
    /**
     * The uppercase 0-suffixed names climb by one from ID_A0 = 14 to ID_X0 = 37, then jump to 39
     * here and 40 for ID_Z0. No 0-suffixed constant holds 38, so a value cannot be worked out from
     * a letter's place in the sequence past ID_X0.
     */
    public final static int ID_Y0 = 39;
    public final static int ID_Y1 = 1;
    public final static int ID_Y2 = 3;
    public final static int ID_Y3 = 0;
    public final static int ID_Y6 = 32;
    public final static int ID_Z = 15;
    public final static int ID_Z0 = 40;
    public final static int ID_Z1 = 2;
    public final static int ID_Z3 = 1;
    public final static int ID_Z6 = 33;
    /**
     * ID_a0 through ID_f0 hold 16 to 21, and ID_g0 holds 23. These overlap the uppercase
     * 0-suffixed values, so ID_a0 and ID_C0 both select position 16.
     */
    public final static int ID_a0 = 16;
    public final static int ID_a1 = 41;
    public final static int ID_a3 = 1;
    public final static int ID_a4 = 2;
    public final static int ID_a7 = 34;
    public final static int ID_b0 = 17;
    public final static int ID_b3 = 2;
    public final static int ID_b4 = 3;
    public final static int ID_b7 = 35;
    public final static int ID_c0 = 18;
    public final static int ID_c3 = 3;
    public final static int ID_c4 = 4;
    public final static int ID_c6 = 0;
    public final static int ID_c7 = 36;
    public final static int ID_d0 = 19;
    public final static int ID_d3 = 4;
    public final static int ID_d5 = 0;
    public final static int ID_d6 = 1;
    public final static int ID_d7 = 37;
    public final static int ID_e0 = 20;
    public final static int ID_e1 = 0;
    public final static int ID_e3 = 6;
    public final static int ID_e6 = 2;
    public final static int ID_e7 = 38;
    public final static int ID_f0 = 21;
    public final static int ID_f1 = 1;
    public final static int ID_f3 = 7;
    public final static int ID_f6 = 3;
    public final static int ID_f7 = 39;
    public final static int ID_g0 = 23;
    public final static int ID_g3 = 8;
    public final static int ID_g6 = 4;
    public final static int ID_g7 = 40;
    public final static int ID_h1 = 0;
    public final static int ID_h3 = 9;
    public final static int ID_h6 = 5;
    public final static int ID_h7 = 41;
    public final static int ID_i1 = 1;
    public final static int ID_i5 = 0;
    public final static int ID_i6 = 6;
    public final static int ID_i7 = 42;
    public final static int ID_j1 = 2;
    public final static int ID_j3 = 0;
    public final static int ID_j6 = 7;
    public final static int ID_j7 = 43;
    public final static int ID_k3 = 1;
    public final static int ID_k5 = 0;
    public final static int ID_k6 = 8;
    public final static int ID_k7 = 44;
    public final static int ID_l = 0;
    public final static int ID_l3 = 2;
    public final static int ID_l6 = 9;
    public final static int ID_l7 = 45;
    public final static int ID_m = 1;
    public final static int ID_m0 = 0;
    public final static int ID_m3 = 3;
    public final static int ID_m6 = 10;
    public final static int ID_m7 = 46;
    public final static int ID_n = 2;
    public final static int ID_n0 = 1;
    public final static int ID_n3 = 4;
    /**
     * The 6-suffixed run that starts at ID_c6 = 0 climbs by one to ID_m6 = 10. It then jumps to 12
     * here and to 14 for ID_o6, skipping 11 and 13.
     */
    public final static int ID_n6 = 12;
    public final static int ID_n7 = 47;
    public final static int ID_o = 3;
    public final static int ID_o0 = 2;
    public final static int ID_o3 = 5;
    public final static int ID_o5 = 0;
    public final static int ID_o6 = 14;
    public final static int ID_o7 = 48;
    public final static int ID_p = 4;
    public final static int ID_p0 = 3;
    public final static int ID_p3 = 6;
    public final static int ID_p5 = 1;
    public final static int ID_p7 = 49;
    public final static int ID_q = 5;
    public final static int ID_q0 = 4;
    public final static int ID_q3 = 7;
    public final static int ID_q4 = 0;
    public final static int ID_q5 = 2;
    /**
     * A second lowercase 6-suffixed run restarts at 0 here. ID_s6 also holds 0, and ID_t6 through
     * ID_z6 count 1 to 7, which overlaps the run beginning at ID_c6.
     */
    public final static int ID_q6 = 0;
    public final static int ID_q7 = 50;
    public final static int ID_r = 6;
    public final static int ID_r0 = 5;
    public final static int ID_r3 = 8;
    public final static int ID_r4 = 1;
    public final static int ID_r5 = 3;
    public final static int ID_r7 = 51;
    public final static int ID_s = 7;
    public final static int ID_s0 = 6;
    public final static int ID_s3 = 9;
    public final static int ID_s4 = 2;
    public final static int ID_s5 = 4;
    public final static int ID_s6 = 0;
    public final static int ID_s7 = 52;
    public final static int ID_t = 8;
    public final static int ID_t0 = 7;
    public final static int ID_t2 = 0;
    public final static int ID_t4 = 3;
    public final static int ID_t5 = 5;
    public final static int ID_t6 = 1;
    public final static int ID_t7 = 53;
    public final static int ID_u0 = 8;
    public final static int ID_u2 = 1;
    public final static int ID_u4 = 4;
    public final static int ID_u5 = 6;
    public final static int ID_u6 = 2;
    public final static int ID_u7 = 54;
    public final static int ID_v0 = 9;
    public final static int ID_v2 = 2;
    public final static int ID_v3 = 0;
    public final static int ID_v4 = 5;
    public final static int ID_v5 = 7;
    public final static int ID_v6 = 3;
    public final static int ID_v7 = 55;
    public final static int ID_w = 0;
    public final static int ID_w0 = 10;
    public final static int ID_w2 = 3;
    public final static int ID_w3 = 1;
    public final static int ID_w4 = 6;
    public final static int ID_w5 = 8;
    public final static int ID_w6 = 4;
    public final static int ID_w7 = 56;
    public final static int ID_x = 1;
    public final static int ID_x0 = 11;
    public final static int ID_x2 = 4;
    public final static int ID_x3 = 2;
    public final static int ID_x4 = 7;
    public final static int ID_x5 = 9;
    public final static int ID_x6 = 5;
    public final static int ID_x7 = 57;
    public final static int ID_y = 2;
    public final static int ID_y0 = 12;
    public final static int ID_y2 = 5;
    public final static int ID_y3 = 3;
    public final static int ID_y4 = 8;
    public final static int ID_y6 = 6;
    public final static int ID_y7 = 58;
    public final static int ID_z0 = 13;
    public final static int ID_z1 = 0;
    public final static int ID_z3 = 4;
    public final static int ID_z4 = 9;
    public final static int ID_z6 = 7;
    /**
     * The lowercase 7-suffixed names step by one from ID_a7 = 34 to ID_y7 = 58, and this one jumps
     * to 61. No constant in the class holds 59 or 60.
     */
    public final static int ID_z7 = 61;
    // Attribute id arrays
    public final static int[] ATTRS_a = {2130968643, 2130968650, 2130968651, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968881, 2130968899, 2130968900, 2130968931, 2130969047, 2130969055, 2130969061, 2130969062, 2130969066, 2130969079, 2130969101, 2130969217, 2130969336, 2130969382, 2130969389, 2130969390, 2130969494, 2130969498, 2130969614, 2130969628};
    /**
     * Each array field is final only as a reference. Its elements can still be assigned by any
     * code that reads the field, and because every reader shares the one array object, such a
     * write is seen everywhere. This array's single value is also the first entry of ATTRS_t1,
     * ATTRS_n2 and ATTRS_p4.
     */
    public final static int[] ATTRS_b = {16842931};
    /**
     * The value here sits at position 0 of ATTRS_j0 but at position 11 of ATTRS_o1. Finding the
     * same value in two arrays therefore says nothing about its position in either.
     */
    public final static int[] ATTRS_c = {16843071};
    /**
     * An empty array has length 0: a loop over it runs zero times, and any index, 0 included,
     * throws ArrayIndexOutOfBoundsException. It is a separate object from ATTRS_z, so comparing
     * the two with == gives false even though Arrays.equals gives true.
     */
    public final static int[] ATTRS_d = {};
    /**
     * Five of these six values also appear in ATTRS_a, but only positions 0 and 1 agree. Position
     * 2 holds 2130968773 here and 2130968651 there. 2130969628 is at position 5 here and at
     * position 28, the last, in ATTRS_a.
     */
    public final static int[] ATTRS_e = {2130968643, 2130968650, 2130968773, 2130969047, 2130969498, 2130969628};
    public final static int[] ATTRS_f = {2130968957, 2130969085};
    /**
     * Because every array is in increasing order, values below 17,000,000 always come before
     * values above 2,130,000,000. Here there is one of the former at position 0, followed by seven
     * of the latter.
     */
    public final static int[] ATTRS_g = {16842994, 2130968704, 2130968707, 2130969206, 2130969207, 2130969332, 2130969443, 2130969451};
    /**
     * The contents match ATTRS_U5 element for element, in the same order, so the same index
     * selects the same value in both arrays.
     */
    public final static int[] ATTRS_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public final static int[] ATTRS_i = {16842960, 16843161};
    /**
     * 16843161 sits at position 0 here, at position 1 in ATTRS_i, and is the only entry of
     * ATTRS_V5.
     */
    public final static int[] ATTRS_j = {16843161, 16843849, 16843850, 16843851};
    public final static int[] ATTRS_k = {16842964, 16843919, 16844096, 2130968931, 2130968958, 2130969195, 2130969196, 2130969197, 2130969484};
    public final static int[] ATTRS_u = {2130969475, 2130969476, 2130969480, 2130969481};
    /**
     * The three values are consecutive, so a position equals the value minus the first entry; for
     * example, 2130969193 − 2130969192 gives position 1.
     */
    public final static int[] ATTRS_v = {2130969192, 2130969193, 2130969194};
    /**
     * A second empty array. It follows the same rules as ATTRS_d: every index throws, loops over
     * it do nothing, and it is a different object from ATTRS_d.
     */
    public final static int[] ATTRS_z = {};
    public final static int[] ATTRS_A = {16843033, 2130969464, 2130969611, 2130969612};
    public final static int[] ATTRS_B = {16843074, 2130969607, 2130969608, 2130969609};
    /**
     * All seven entries lie below 17,000,000, so this array has none of the larger values.
     */
    public final static int[] ATTRS_C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * The array has 22 entries, and its last four, at positions 18 to 21, equal the last four of
     * ATTRS_b6, where they sit at positions 12 to 15.
     */
    public final static int[] ATTRS_D = {16842804, 2130968637, 2130968638, 2130968639, 2130968640, 2130968641, 2130968912, 2130968913, 2130968914, 2130968915, 2130968917, 2130968918, 2130968919, 2130968920, 2130968935, 2130968990, 2130969026, 2130969035, 2130969127, 2130969199, 2130969540, 2130969589};
    /**
     * The run that starts at 2130968576 (position 2) stops at 2130968588 (position 14) and resumes
     * at 2130968590, which is at position 15 rather than 16. Past that point, a position cannot be
     * computed by subtraction. The skipped value appears in ATTRS_e4.
     */
    public final static int[] ATTRS_E = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968612, 2130968617, 2130968618, 2130968619, 2130968620, 2130968635, 2130968677, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968709, 2130968710, 2130968726, 2130968737, 2130968786, 2130968787, 2130968788, 2130968790, 2130968791, 2130968792, 2130968793, 2130968812, 2130968814, 2130968825, 2130968852, 2130968896, 2130968897, 2130968898, 2130968902, 2130968907, 2130968924, 2130968925, 2130968928, 2130968929, 2130968930, 2130969061, 2130969077, 2130969202, 2130969203, 2130969204, 2130969205, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969360, 2130969361, 2130969362, 2130969381, 2130969383, 2130969394, 2130969396, 2130969397, 2130969398, 2130969417, 2130969418, 2130969419, 2130969420, 2130969461, 2130969462, 2130969505, 2130969563, 2130969565, 2130969566, 2130969567, 2130969569, 2130969570, 2130969571, 2130969572, 2130969578, 2130969579, 2130969631, 2130969632, 2130969634, 2130969635, 2130969669, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683, 2130969684, 2130969685, 2130969686, 2130969687};
    public final static int[] ATTRS_F = {2130968644, 2130968654, 2130968655, 2130968657, 2130968658, 2130968659, 2130969063, 2130969064, 2130969273, 2130969342, 2130969667, 2130969668};
    public final static int[] ATTRS_G = {16843065, 2130969052, 2130969080, 2130969284, 2130969436, 2130969438, 2130969643, 2130969646, 2130969651};
    public final static int[] ATTRS_H = {2130968616, 2130968652, 2130968931, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130969056, 2130969281, 2130969335, 2130969353, 2130969355, 2130969356, 2130969404};
    public final static int[] ATTRS_I = {16843072, 2130968829, 2130969095};
    /**
     * The first five entries match the first five of ATTRS_z5. At position 5 the arrays part:
     * 2130968667 here, 2130968854 there.
     */
    public final static int[] ATTRS_J = {16843039, 16843040, 16843840, 2130968652, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674, 2130968675, 2130969042, 2130969222, 2130969223, 2130969224, 2130969353, 2130969355, 2130969356, 2130969359, 2130969423, 2130969431, 2130969435};
    public final static int[] ATTRS_h0 = {2130968621};
    public final static int[] ATTRS_i0 = {2130969393, 2130969434};
    /**
     * Only five values of the 2130968843 to 2130968849 run appear here, because 2130968845 and
     * 2130968848 are missing, while ATTRS_y5 holds all seven. So 2130968849 is at position 12 here
     * but at position 6 in ATTRS_y5.
     */
    public final static int[] ATTRS_j0 = {16843071, 16843072, 2130968713, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719, 2130968843, 2130968844, 2130968846, 2130968847, 2130968849};
    public final static int[] ATTRS_k0 = {16843016, 2130968723, 2130968724, 2130968725};
    public final static int[] ATTRS_l0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968729, 2130968730, 2130968734, 2130968735, 2130968738, 2130968739, 2130968740, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130968747, 2130968748, 2130968753, 2130968754, 2130968755, 2130968757, 2130968766, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968947, 2130969053, 2130969067, 2130969071, 2130969406, 2130969423, 2130969431, 2130969440, 2130969580, 2130969590};
    /**
     * The array shares 2130969421 and 2130969453 with ATTRS_U2, at positions 4 and 6 here and at
     * positions 2 and 3 there.
     */
    public final static int[] ATTRS_b1 = {2130968728, 2130968749, 2130968750, 2130968751, 2130969421, 2130969452, 2130969453};
    public final static int[] ATTRS_c1 = {2130969081, 2130969083, 2130969084};
    public final static int[] ATTRS_d1 = {2130968762, 2130968765};
    public final static int[] ATTRS_g1 = {2130968763, 2130969253, 2130969422};
    public final static int[] ATTRS_k1 = {2130968777, 2130968778, 2130968779, 2130968850, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968975, 2130969037, 2130969276, 2130969411, 2130969413, 2130969485, 2130969614, 2130969616, 2130969617, 2130969624, 2130969627, 2130969630};
    public final static int[] ATTRS_l1 = {2130969136, 2130969137};
    public final static int[] ATTRS_m1 = {16843173, 16843551, 16844359, 2130968622, 2130969123};
    /**
     * 2130968711 is at position 2 here, at position 5 in ATTRS_u3, and at position 0 in ATTRS_H3.
     */
    public final static int[] ATTRS_n1 = {16843015, 2130968701, 2130968711, 2130968712};
    /**
     * This array and ATTRS_r1 agree up to position 12, which holds 16843072 in both. At position
     * 13 this array holds 16843551 while ATTRS_r1 holds 16843189, so the two cannot share indices
     * past 12.
     */
    public final static int[] ATTRS_o1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968661, 2130968662, 2130968663, 2130968722, 2130968833, 2130968911, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969326, 2130969327, 2130969368, 2130969375, 2130969655, 2130969657, 2130969670};
    /**
     * Like ATTRS_o1 and ATTRS_r1, this array opens with 16842948, but position 1 already differs:
     * 16842965 here, 16842960 in those two.
     */
    public final static int[] ATTRS_p1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968661, 2130968662, 2130968663, 2130968722, 2130968830, 2130968833, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969130, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969191};
    public final static int[] ATTRS_q1 = {2130968835, 2130969379};
    /**
     * Compared with ATTRS_o1, this array adds 16843189, 16843190 and 2130968895 but lacks that
     * array's final 2130969670. It is two entries longer and ends at 2130969657.
     */
    public final static int[] ATTRS_r1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968661, 2130968662, 2130968663, 2130968722, 2130968833, 2130968895, 2130968911, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969326, 2130969327, 2130969368, 2130969375, 2130969655, 2130969657};
    public final static int[] ATTRS_s1 = {2130969122, 2130969483};
    public final static int[] ATTRS_t1 = {16842931, 2130969133, 2130969134, 2130969135, 2130969180, 2130969189, 2130969190};
    public final static int[] ATTRS_u1 = {2130968634, 2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968882, 2130968883};
    public final static int[] ATTRS_v1 = {2130968632, 2130968633, 2130968660, 2130968785, 2130968916, 2130969041, 2130969460, 2130969592};
    /**
     * The single value here occurs in many other arrays at different positions; for example, it is
     * at position 3 in ATTRS_k and at position 1 in ATTRS_x1.
     */
    public final static int[] ATTRS_w1 = {2130968931};
    public final static int[] ATTRS_x1 = {2130968776, 2130968931, 2130968968, 2130968969, 2130969053, 2130969440, 2130969444};
    public final static int[] ATTRS_y1 = {2130968664, 2130968665};
    public final static int[] ATTRS_B1 = {16842766, 2130968652, 2130968653, 2130968676, 2130968931, 2130968947, 2130968983, 2130968984, 2130969053, 2130969065, 2130969275, 2130969388, 2130969406, 2130969423, 2130969431, 2130969440, 2130969663};
    /**
     * The only entry equals position 0 of ATTRS_y1.
     */
    public final static int[] ATTRS_R1 = {2130968664};
    public final static int[] ATTRS_T1 = {2130969112, 2130969200};
    /**
     * The seven values are consecutive with no gap, so each position is the value minus
     * 2130969027; for example, 2130969030 sits at position 3.
     */
    public final static int[] ATTRS_U1 = {2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033};
    public final static int[] ATTRS_V1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969025, 2130969034, 2130969035, 2130969036, 2130969662};
    public final static int[] ATTRS_W1 = {16843017, 16843264, 2130969039};
    public final static int[] ATTRS_a2 = {16842755, 16842960, 16842961};
    /**
     * The array equals ATTRS_a2 with its middle entry removed, so 16842961 moves from position 2
     * there to position 1 here.
     */
    public final static int[] ATTRS_b2 = {16842755, 16842961};
    public final static int[] ATTRS_c2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public final static int[] ATTRS_d2 = {16843173, 16844052};
    public final static int[] ATTRS_e2 = {2130968624, 2130968695, 2130968851, 2130968872, 2130969351, 2130969407, 2130969408, 2130969409, 2130969672};
    public final static int[] ATTRS_f2 = {2130969222, 2130969223, 2130969224, 2130969353, 2130969355, 2130969356, 2130969359};
    /**
     * The array has 18 entries, and it holds the full run from 16843551 to 16843560. ATTRS_h2 and
     * ATTRS_j2 skip 16843552 and 16843553, so 16843770 is at position 10 here and at position 8 in
     * those arrays.
     */
    public final static int[] ATTRS_g2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968874, 2130969040, 2130969326, 2130969328, 2130969655, 2130969657};
    /**
     * The array has 20 entries, and its first 16 match ATTRS_j2. After that it runs 2130969674 to
     * 2130969677, while ATTRS_j2 runs 2130969673 to 2130969676. As a result, 2130969674 is at
     * position 16 here and at position 17 there.
     */
    public final static int[] ATTRS_h2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968874, 2130969040, 2130969326, 2130969328, 2130969655, 2130969657, 2130969674, 2130969675, 2130969676, 2130969677};
    public final static int[] ATTRS_i2 = {2130968874, 2130968911, 2130969040, 2130969120, 2130969328, 2130969368, 2130969370, 2130969371, 2130969372, 2130969373, 2130969454, 2130969655};
    public final static int[] ATTRS_j2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968874, 2130969040, 2130969326, 2130969328, 2130969655, 2130969657, 2130969673, 2130969674, 2130969675, 2130969676};
    public final static int[] ATTRS_k2 = {2130969040, 2130969328, 2130969329, 2130969330, 2130969344, 2130969346, 2130969347, 2130969659, 2130969660, 2130969661};
    /**
     * The long run here skips 2130969169, which ATTRS_o1 and ATTRS_b5 both contain. From
     * 2130969170 onward, positions in this array trail the same values' offsets from the run start
     * by one.
     */
    public final static int[] ATTRS_l2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968661, 2130968662, 2130968663, 2130968722, 2130968833, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969274, 2130969278, 2130969283, 2130969287};
    public final static int[] ATTRS_m2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968900, 2130968905, 2130969279, 2130969439};
    public final static int[] ATTRS_n2 = {16842931, 16842996, 16842997, 16843137};
    public final static int[] ATTRS_o2 = {2130969078, 2130969082};
    public final static int[] ATTRS_p2 = {16843436, 16843437};
    public final static int[] ATTRS_q2 = {2130968645, 2130968646, 2130968647, 2130968648};
    public final static int[] ATTRS_r2 = {2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230};
    public final static int[] ATTRS_s2 = {16843296, 16843916, 2130969447, 2130969448, 2130969449, 2130969450};
    public final static int[] ATTRS_z2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968652, 2130968653, 2130968860, 2130968931, 2130969066, 2130969068, 2130969069, 2130969070, 2130969072, 2130969073, 2130969406, 2130969423, 2130969431, 2130969486, 2130969487, 2130969629};
    public final static int[] ATTRS_U2 = {16842766, 2130968727, 2130969421, 2130969453};
    public final static int[] ATTRS_Z2 = {16843277, 2130968884, 2130968885, 2130968886, 2130968887, 2130969341, 2130969395, 2130969688, 2130969689, 2130969690};
    /**
     * 16843191 to 16843194 fill positions 0 to 3 here and positions 1 to 4 in ATTRS_z2.
     */
    public final static int[] ATTRS_i3 = {16843191, 16843192, 16843193, 16843194, 2130969093, 2130969105, 2130969106, 2130969113, 2130969114, 2130969118};
    public final static int[] ATTRS_t3 = {16843237, 2130968716, 2130968729, 2130968731, 2130968732, 2130968733, 2130968734, 2130969406, 2130969423, 2130969431, 2130969477, 2130969486, 2130969487};
    public final static int[] ATTRS_u3 = {16843015, 2130968701, 2130968703, 2130968705, 2130968706, 2130968711, 2130968721, 2130968736, 2130968948, 2130968954, 2130969665};
    public final static int[] ATTRS_F3 = {2130969478, 2130969479};
    public final static int[] ATTRS_G3 = {2130968901, 2130968903, 2130968904, 2130968906, 2130969128};
    public final static int[] ATTRS_H3 = {2130968711, 2130969665};
    /**
     * The same pair of values appears as adjacent entries in ATTRS_z5, ATTRS_y5, ATTRS_H5 and
     * ATTRS_r6, each time at a different position.
     */
    public final static int[] ATTRS_K3 = {2130969423, 2130969431};
    public final static int[] ATTRS_N3 = {2130969595, 2130969596, 2130969597, 2130969647, 2130969648, 2130969649};
    public final static int[] ATTRS_O3 = {16843958, 16844159, 2130969199};
    /**
     * The array differs from ATTRS_O3 only at position 0; positions 1 and 2 hold the same values
     * in both.
     */
    public final static int[] ATTRS_S3 = {16842804, 16844159, 2130969199};
    public final static int[] ATTRS_W3 = {2130968764, 2130969121};
    public final static int[] ATTRS_X3 = {2130969218, 2130969220, 2130969335, 2130969495, 2130969615};
    public final static int[] ATTRS_d4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * This array contains 2130968589, the value that the long run in ATTRS_E skips.
     */
    public final static int[] ATTRS_e4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968623, 2130968836, 2130969072, 2130969073, 2130969343, 2130969437, 2130969637};
    public final static int[] ATTRS_f4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969387, 2130969488};
    public final static int[] ATTRS_g4 = {2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293};
    public final static int[] ATTRS_h4 = {2130968627, 2130968911, 2130969325, 2130969327, 2130969368, 2130969655};
    public final static int[] ATTRS_i4 = {2130969345, 2130969348};
    public final static int[] ATTRS_j4 = {2130968630, 2130968873, 2130969130, 2130969294, 2130969326, 2130969441};
    public final static int[] ATTRS_k4 = {2130968888, 2130969131};
    public final static int[] ATTRS_l4 = {2130969537, 2130969538, 2130969539};
    public final static int[] ATTRS_m4 = {16843093, 16843097, 16843173, 2130969221, 2130969423};
    public final static int[] ATTRS_n4 = {2130968652, 2130968931, 2130969091, 2130969092, 2130969097, 2130969098, 2130969102, 2130969103, 2130969104, 2130969116, 2130969117, 2130969118, 2130969126, 2130969280};
    public final static int[] ATTRS_o4 = {2130969046, 2130969100, 2130969282, 2130969353, 2130969359};
    /**
     * The array has 35 entries: four below 17,000,000 followed by 31 above 2,130,000,000.
     */
    public final static int[] ATTRS_p4 = {16842931, 16842964, 16842973, 16843039, 2130968679, 2130968903, 2130968904, 2130968922, 2130968931, 2130969046, 2130969092, 2130969094, 2130969096, 2130969097, 2130969098, 2130969099, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969115, 2130969118, 2130969119, 2130969280, 2130969423, 2130969431, 2130969489, 2130969490, 2130969491, 2130969492, 2130969638};
    public final static int[] ATTRS_X4 = {2130968761, 2130969536};
    public final static int[] ATTRS_Y4 = {2130968908, 2130968909, 2130968910, 2130969198, 2130969270, 2130969277, 2130969331, 2130969339, 2130969349, 2130969639, 2130969640, 2130969641};
    public final static int[] ATTRS_Z4 = {16843126, 16843465, 2130969350};
    public final static int[] ATTRS_a5 = {2130969474};
    public final static int[] ATTRS_b5 = {16842972, 16843551, 2130969169, 2130969326, 2130969670};
    /**
     * The only entry is at position 1 of ATTRS_g1.
     */
    public final static int[] ATTRS_c5 = {2130969253};
    public final static int[] ATTRS_e5 = {2130969285, 2130969666};
    public final static int[] ATTRS_f5 = {2130969352, 2130969358};
    public final static int[] ATTRS_g5 = {16842948, 16842987, 16842993, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130969132, 2130969405, 2130969459, 2130969465};
    public final static int[] ATTRS_h5 = {2130969086};
    public final static int[] ATTRS_j5 = {2130968671};
    public final static int[] ATTRS_l5 = {16842804, 16843087, 16843088, 2130968889, 2130968891, 2130968931, 2130969038, 2130969054, 2130969335, 2130969486, 2130969487, 2130969613};
    public final static int[] ATTRS_m5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968625, 2130968626, 2130968636, 2130968766, 2130968828, 2130968890, 2130969043, 2130969046, 2130969054, 2130969074, 2130969129, 2130969391, 2130969392, 2130969414, 2130969415, 2130969416, 2130969493, 2130969502, 2130969664, 2130969671};
    /**
     * The run here skips 2130968860, which ATTRS_z2 contains, so 2130968861 sits at position 5
     * instead of 6.
     */
    public final static int[] ATTRS_n5 = {2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865};
    public final static int[] ATTRS_y5 = {2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130969423, 2130969431, 2130969486, 2130969487};
    public final static int[] ATTRS_z5 = {16843039, 16843040, 16843840, 2130968652, 2130968666, 2130968854, 2130969423, 2130969431};
    public final static int[] ATTRS_F5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969044, 2130969045, 2130969124, 2130969125, 2130969286, 2130969593, 2130969594, 2130969598, 2130969599, 2130969600, 2130969604, 2130969605, 2130969606, 2130969610, 2130969643, 2130969644, 2130969645, 2130969650};
    public final static int[] ATTRS_G5 = {2130969456, 2130969457, 2130969458};
    public final static int[] ATTRS_H5 = {16843039, 2130968610, 2130968628, 2130968649, 2130968652, 2130968653, 2130968931, 2130969271, 2130969423, 2130969431};
    public final static int[] ATTRS_S5 = {16842930, 16843126, 16843131, 16843362, 2130969382};
    public final static int[] ATTRS_T5 = {16842960, 2130968834};
    /**
     * Its contents equal ATTRS_h, but it is a separate object: == between the two is false, and a
     * write to one array's element leaves the other unchanged.
     */
    public final static int[] ATTRS_U5 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public final static int[] ATTRS_V5 = {16843161};
    public final static int[] ATTRS_W5 = {2130968892};
    public final static int[] ATTRS_X5 = {16843044, 16843045, 16843074, 2130969442, 2130969463, 2130969503, 2130969504, 2130969506, 2130969601, 2130969602, 2130969603, 2130969642, 2130969652, 2130969653};
    /**
     * The only entry is also the last entry of ATTRS_H3 and of ATTRS_u3.
     */
    public final static int[] ATTRS_Y5 = {2130969665};
    public final static int[] ATTRS_Z5 = {16842754, 16842994, 16843087};
    /**
     * The array has 27 entries and runs from 2130969507 with gaps at 2130969529 and 2130969532.
     * Positions 0 to 21 equal the value minus 2130969507, but 2130969530 sits at position 22, not
     * 23.
     */
    public final static int[] ATTRS_a6 = {2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969530, 2130969531, 2130969533, 2130969534, 2130969535};
    public final static int[] ATTRS_b6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969026, 2130969035, 2130969540, 2130969589};
    public final static int[] ATTRS_p6 = {2130969584};
    /**
     * The array holds exactly 71 entries, so valid positions run from 0 to 70, the largest index
     * value in the class.
     */
    public final static int[] ATTRS_r6 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968955, 2130968956, 2130968959, 2130969048, 2130969049, 2130969050, 2130969051, 2130969057, 2130969058, 2130969059, 2130969060, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969376, 2130969377, 2130969378, 2130969384, 2130969385, 2130969386, 2130969423, 2130969431, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969499, 2130969500, 2130969501};
    public final static int[] ATTRS_J7 = {16842804, 2130968945, 2130968946};
    /**
     * The run 2130968837 to 2130968842 fills positions 5 to 10 here and positions 3 to 8 in
     * ATTRS_a.
     */
    public final static int[] ATTRS_N7 = {16842927, 16843072, 2130968702, 2130968774, 2130968775, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130969217, 2130969219, 2130969272, 2130969280, 2130969333, 2130969334, 2130969382, 2130969494, 2130969496, 2130969497, 2130969614, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622, 2130969623, 2130969625, 2130969626};
    public final static int[] ATTRS_O7 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968652};
    /**
     * These 11 entries equal positions 1 to 11 of ATTRS_g2, so entry i here matches entry i + 1
     * there. For example, 16843770 is at position 9 here and at position 10 in ATTRS_g2.
     */
    public final static int[] ATTRS_P7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
    public final static int[] ATTRS_Q7 = {16842960, 2130968642, 2130968831, 2130968832, 2130968926, 2130969131, 2130969323, 2130969368, 2130969466, 2130969654, 2130969656};
    /**
     * 2130968834 is at position 0 here and at position 1 in ATTRS_T5.
     */
    public final static int[] ATTRS_R7 = {2130968834, 2130969400, 2130969401, 2130969402, 2130969403};
    public final static int[] ATTRS_S7 = {16842752, 16842970, 2130969354, 2130969357, 2130969591};
    public final static int[] ATTRS_T7 = {16842964, 2130968652, 2130968653};
    /**
     * The single value is at position 0 of ATTRS_o1, ATTRS_p1, ATTRS_r1, ATTRS_l2 and ATTRS_g5,
     * and at position 1 of ATTRS_m2.
     */
    public final static int[] ATTRS_U7 = {16842948};
    /**
     * 16842994 sits at position 1 here, at position 0 of ATTRS_g, and at position 1 of ATTRS_Z5.
     */
    public final static int[] ATTRS_V7 = {16842960, 16842994, 16842995};
}
