/*
 * Defines 139 constant Opcode2 instances, each holding a position argument and an id argument,
 * both kept in scaled form, plus several builders that return a new array of all constants in
 * position order. Alongside them sit helpers that do not touch the constants: a bit test on a long
 * mask, a decoder that turns a packed byte array into a DefinitionCache of opcodes and operands, a
 * routine that turns a model's vertices a quarter turn about the Y axis, and a forwarder to
 * SceneRefresher. The decoder reads the footer at the end of the buffer before the instruction
 * stream at the start, because the footer gives the array sizes and where the stream ends.
 * hasClearFlag19, decodeDefinition and queueDrawCall rethrow any RuntimeException through
 * ErrorHelper with a short label.
 */
package unnamed;

/**
 * Instances are created only by the package-private constructor, so the set of constants is closed
 * to code outside this package. Each instance is immutable once built, since both instance fields
 * are final.
 */
public class Opcode2 {

    public static final Opcode2 OP_71;
    /**
     * Holds the constructor's id argument multiplied by a fixed int constant. The product wraps on
     * int overflow, so the field does not compare in the same order as the ids. Code elsewhere
     * that reads it must apply the matching scaling.
     */
    public final int value;
    public static final Opcode2 OP_2;
    public static final Opcode2 OP_3;
    public static final Opcode2 OP_65;
    public static final Opcode2 OP_24;
    public static final Opcode2 OP_6;
    public static final Opcode2 OP_7;
    public static final Opcode2 OP_134;
    /**
     * Unlike most of the constants, this one has no public modifier, so only code in this package
     * can reach it by name. It is still in every array the builders return.
     */
    static final Opcode2 OP_9;
    public static final Opcode2 OP_10;
    public static final Opcode2 OP_11;
    public static final Opcode2 OP_25;
    public static final Opcode2 OP_13;
    public static final Opcode2 OP_14;
    public static final Opcode2 OP_15;
    public static final Opcode2 OP_16;
    public static final Opcode2 OP_4;
    public static final Opcode2 OP_18;
    public static final Opcode2 OP_102;
    public static final Opcode2 OP_20;
    public static final Opcode2 OP_85;
    public static final Opcode2 OP_22;
    public static final Opcode2 OP_23;
    public static final Opcode2 OP_64;
    public static final Opcode2 OP_88;
    public static final Opcode2 OP_26;
    public static final Opcode2 OP_27;
    public static final Opcode2 OP_28;
    public static final Opcode2 OP_34;
    public static final Opcode2 OP_30;
    public static final Opcode2 OP_31;
    public static final Opcode2 OP_81;
    public static final Opcode2 OP_33;
    public static final Opcode2 OP_112;
    public static final Opcode2 OP_35;
    public static final Opcode2 OP_32;
    public static final Opcode2 OP_37;
    public static final Opcode2 OP_38;
    public static final Opcode2 OP_39;
    public static final Opcode2 OP_40;
    public static final Opcode2 OP_127;
    public static final Opcode2 OP_70;
    public static final Opcode2 OP_43;
    public static final Opcode2 OP_138;
    public static final Opcode2 OP_45;
    public static final Opcode2 OP_46;
    public static final Opcode2 OP_47;
    public static final Opcode2 OP_48;
    public static final Opcode2 OP_49;
    public static final Opcode2 OP_50;
    public static final Opcode2 OP_51;
    public static final Opcode2 OP_52;
    public static final Opcode2 OP_53;
    public static final Opcode2 OP_54;
    public static final Opcode2 OP_55;
    public static final Opcode2 OP_108;
    public static final Opcode2 OP_83;
    public static final Opcode2 OP_42;
    public static final Opcode2 OP_29;
    public static final Opcode2 OP_60;
    public static final Opcode2 OP_61;
    public static final Opcode2 OP_21;
    public static final Opcode2 OP_8;
    /**
     * Package-private like OP_9. It is otherwise built and listed the same way as the public
     * constants.
     */
    static final Opcode2 OP_75;
    public static final Opcode2 OP_106;
    public static final Opcode2 OP_66;
    public static final Opcode2 OP_78;
    public static final Opcode2 OP_68;
    /**
     * Initialised at its declaration rather than in the static block. Because this initialiser
     * comes before the block in the text, it runs first. With position 0 the stored index is 0.
     */
    public static final Opcode2 OP_0 = new Opcode2(0, -2);
    public static final Opcode2 OP_119;
    public static final Opcode2 OP_5;
    public static final Opcode2 OP_72;
    public static final Opcode2 OP_73;
    public static final Opcode2 OP_74;
    public static final Opcode2 OP_111;
    public static final Opcode2 OP_118;
    public static final Opcode2 OP_77;
    public static final Opcode2 OP_114;
    public static final Opcode2 OP_79;
    public static final Opcode2 OP_80;
    public static final Opcode2 OP_44;
    public static final Opcode2 OP_82;
    public static final Opcode2 OP_58;
    public static final Opcode2 OP_84;
    /**
     * Also set at its declaration, ahead of the static block. With id 0 the stored value is 0, and
     * with position 1 the stored index equals the index multiplier, -245711325.
     */
    public static final Opcode2 OP_1 = new Opcode2(1, 0);
    public static final Opcode2 OP_67;
    public static final Opcode2 OP_87;
    public static final Opcode2 OP_90;
    public static final Opcode2 OP_89;
    public static final Opcode2 OP_56;
    public static final Opcode2 OP_91;
    public static final Opcode2 OP_135;
    public static final Opcode2 OP_69;
    public static final Opcode2 OP_94;
    public static final Opcode2 OP_95;
    public static final Opcode2 OP_96;
    public static final Opcode2 OP_97;
    public static final Opcode2 OP_98;
    public static final Opcode2 OP_57;
    public static final Opcode2 OP_100;
    public static final Opcode2 OP_101;
    public static final Opcode2 OP_76;
    public static final Opcode2 OP_103;
    public static final Opcode2 OP_104;
    public static final Opcode2 OP_105;
    public static final Opcode2 OP_19;
    public static final Opcode2 OP_107;
    public static final Opcode2 OP_99;
    public static final Opcode2 OP_109;
    public static final Opcode2 OP_110;
    public static final Opcode2 OP_63;
    public static final Opcode2 OP_126;
    public static final Opcode2 OP_113;
    public static final Opcode2 OP_93;
    public static final Opcode2 OP_115;
    public static final Opcode2 OP_116;
    public static final Opcode2 OP_117;
    public static final Opcode2 OP_122;
    public static final Opcode2 OP_59;
    public static final Opcode2 OP_120;
    public static final Opcode2 OP_36;
    public static final Opcode2 OP_121;
    public static final Opcode2 OP_123;
    public static final Opcode2 OP_124;
    public static final Opcode2 OP_125;
    public static final Opcode2 OP_92;
    public static final Opcode2 OP_12;
    public static final Opcode2 OP_128;
    public static final Opcode2 OP_129;
    public static final Opcode2 OP_130;
    public static final Opcode2 OP_131;
    public static final Opcode2 OP_132;
    public static final Opcode2 OP_133;
    public static final Opcode2 OP_17;
    public static final Opcode2 OP_41;
    public static final Opcode2 OP_136;
    public static final Opcode2 OP_137;
    public static final Opcode2 OP_86;
    /**
     * Holds the constructor's position argument times -245711325, wrapping on overflow. The
     * builders place each constant by its position argument, not by this stored field.
     */
    public final int index;
    public static final Opcode2 OP_62;
    static byte[][] byteArrays;

    static {
        // The block assigns the remaining 137 constants, positions 2 to 138. Each static final
        // field must be assigned exactly once before class initialisation ends, and the compiler
        // checks this. The id arguments range from -2 to 28, and different constants can share an
        // id; OP_2, OP_46 and OP_83 all take 10.
        OP_2 = new Opcode2(2, 10);
        OP_3 = new Opcode2(3, 8);
        OP_4 = new Opcode2(4, -2);
        OP_5 = new Opcode2(5, -2);
        OP_6 = new Opcode2(6, -2);
        OP_7 = new Opcode2(7, 6);
        OP_8 = new Opcode2(8, 3);
        OP_9 = new Opcode2(9, 7);
        OP_10 = new Opcode2(10, 2);
        OP_11 = new Opcode2(11, -2);
        OP_12 = new Opcode2(12, -1);
        OP_13 = new Opcode2(13, 8);
        OP_14 = new Opcode2(14, 2);
        OP_15 = new Opcode2(15, 7);
        OP_16 = new Opcode2(16, 6);
        OP_17 = new Opcode2(17, 8);
        OP_18 = new Opcode2(18, 2);
        OP_19 = new Opcode2(19, 4);
        OP_20 = new Opcode2(20, 8);
        OP_21 = new Opcode2(21, -1);
        OP_22 = new Opcode2(22, 9);
        OP_23 = new Opcode2(23, -2);
        OP_24 = new Opcode2(24, 4);
        OP_25 = new Opcode2(25, 0);
        OP_26 = new Opcode2(26, 1);
        OP_27 = new Opcode2(27, 7);
        OP_28 = new Opcode2(28, 6);
        OP_29 = new Opcode2(29, 2);
        OP_30 = new Opcode2(30, -2);
        OP_31 = new Opcode2(31, 2);
        OP_32 = new Opcode2(32, 1);
        OP_33 = new Opcode2(33, 2);
        OP_34 = new Opcode2(34, 1);
        OP_35 = new Opcode2(35, -2);
        OP_36 = new Opcode2(36, 17);
        OP_37 = new Opcode2(37, 5);
        OP_38 = new Opcode2(38, -2);
        OP_39 = new Opcode2(39, 8);
        OP_40 = new Opcode2(40, 6);
        OP_41 = new Opcode2(41, -1);
        OP_42 = new Opcode2(42, -1);
        OP_43 = new Opcode2(43, 6);
        OP_44 = new Opcode2(44, 6);
        OP_45 = new Opcode2(45, 8);
        OP_46 = new Opcode2(46, 10);
        OP_47 = new Opcode2(47, 0);
        OP_48 = new Opcode2(48, -2);
        OP_49 = new Opcode2(49, -2);
        OP_50 = new Opcode2(50, 0);
        OP_51 = new Opcode2(51, 0);
        OP_52 = new Opcode2(52, 20);
        OP_53 = new Opcode2(53, 2);
        OP_54 = new Opcode2(54, 5);
        OP_55 = new Opcode2(55, 4);
        OP_56 = new Opcode2(56, -2);
        OP_57 = new Opcode2(57, 8);
        OP_58 = new Opcode2(58, -2);
        OP_59 = new Opcode2(59, 1);
        OP_60 = new Opcode2(60, -2);
        OP_61 = new Opcode2(61, 28);
        OP_62 = new Opcode2(62, 0);
        OP_63 = new Opcode2(63, 14);
        OP_64 = new Opcode2(64, 3);
        OP_65 = new Opcode2(65, 0);
        OP_66 = new Opcode2(66, -2);
        OP_67 = new Opcode2(67, 7);
        OP_68 = new Opcode2(68, 7);
        OP_69 = new Opcode2(69, -1);
        OP_70 = new Opcode2(70, 0);
        OP_71 = new Opcode2(71, -2);
        OP_72 = new Opcode2(72, -2);
        OP_73 = new Opcode2(73, -2);
        OP_74 = new Opcode2(74, 9);
        OP_75 = new Opcode2(75, -2);
        OP_76 = new Opcode2(76, 5);
        OP_77 = new Opcode2(77, 0);
        OP_78 = new Opcode2(78, 4);
        OP_79 = new Opcode2(79, 4);
        OP_80 = new Opcode2(80, 14);
        OP_81 = new Opcode2(81, -2);
        OP_82 = new Opcode2(82, 9);
        OP_83 = new Opcode2(83, 10);
        OP_84 = new Opcode2(84, 10);
        OP_85 = new Opcode2(85, 1);
        OP_86 = new Opcode2(86, 6);
        OP_87 = new Opcode2(87, 4);
        OP_88 = new Opcode2(88, 20);
        OP_89 = new Opcode2(89, 7);
        OP_90 = new Opcode2(90, 3);
        OP_91 = new Opcode2(91, -2);
        OP_92 = new Opcode2(92, 2);
        OP_93 = new Opcode2(93, 5);
        OP_94 = new Opcode2(94, 2);
        OP_95 = new Opcode2(95, 3);
        OP_96 = new Opcode2(96, -1);
        OP_97 = new Opcode2(97, 1);
        OP_98 = new Opcode2(98, -1);
        OP_99 = new Opcode2(99, 8);
        OP_100 = new Opcode2(100, 5);
        OP_101 = new Opcode2(101, 6);
        OP_102 = new Opcode2(102, 1);
        OP_103 = new Opcode2(103, -1);
        OP_104 = new Opcode2(104, 1);
        OP_105 = new Opcode2(105, -2);
        OP_106 = new Opcode2(106, 12);
        OP_107 = new Opcode2(107, -2);
        OP_108 = new Opcode2(108, 5);
        OP_109 = new Opcode2(109, -2);
        OP_110 = new Opcode2(110, 16);
        OP_111 = new Opcode2(111, 5);
        OP_112 = new Opcode2(112, 6);
        OP_113 = new Opcode2(113, -1);
        OP_114 = new Opcode2(114, 0);
        OP_115 = new Opcode2(115, -2);
        OP_116 = new Opcode2(116, 4);
        OP_117 = new Opcode2(117, 4);
        OP_118 = new Opcode2(118, -1);
        OP_119 = new Opcode2(119, 3);
        OP_120 = new Opcode2(120, 27);
        OP_121 = new Opcode2(121, -1);
        OP_122 = new Opcode2(122, 6);
        OP_123 = new Opcode2(123, -2);
        OP_124 = new Opcode2(124, 4);
        OP_125 = new Opcode2(125, 5);
        OP_126 = new Opcode2(126, 10);
        OP_127 = new Opcode2(127, -2);
        OP_128 = new Opcode2(128, 14);
        OP_129 = new Opcode2(129, 1);
        OP_130 = new Opcode2(130, 1);
        OP_131 = new Opcode2(131, 8);
        OP_132 = new Opcode2(132, 10);
        OP_133 = new Opcode2(133, 4);
        OP_134 = new Opcode2(134, 8);
        OP_135 = new Opcode2(135, 9);
        OP_136 = new Opcode2(136, 3);
        OP_137 = new Opcode2(137, 4);
        OP_138 = new Opcode2(138, 8);
    }

    //Both values are stored multiplied by fixed constants
    Opcode2(int index, int id) {
        // Worked example for OP_2 (2, 10). The index is 2 * -245711325 = -491422650, which fits in
        // an int. The value is 10 * -1734184729 = -17341847290, which wraps modulo 2^32 to
        // -161978106.
        this.index = -245711325 * index;
        this.value = id * -1734184729;
    }

    //Fills a table with the static values
    public static Opcode2[] buildValueTable() {
        // The array has 139 slots, one per constant. Slot i receives the constant built with
        // position argument i.
        Opcode2[] retcode = new Opcode2[139];
        // Each slot is filled by a separate line, so every slot from 0 to 138 ends up non-null.
        retcode[0] = OP_0;
        retcode[1] = OP_1;
        retcode[2] = OP_2;
        retcode[3] = OP_3;
        retcode[4] = OP_4;
        retcode[5] = OP_5;
        retcode[6] = OP_6;
        retcode[7] = OP_7;
        retcode[8] = OP_8;
        retcode[9] = OP_9;
        retcode[10] = OP_10;
        retcode[11] = OP_11;
        retcode[12] = OP_12;
        retcode[13] = OP_13;
        retcode[14] = OP_14;
        retcode[15] = OP_15;
        retcode[16] = OP_16;
        retcode[17] = OP_17;
        retcode[18] = OP_18;
        retcode[19] = OP_19;
        retcode[20] = OP_20;
        retcode[21] = OP_21;
        retcode[22] = OP_22;
        retcode[23] = OP_23;
        retcode[24] = OP_24;
        retcode[25] = OP_25;
        retcode[26] = OP_26;
        retcode[27] = OP_27;
        retcode[28] = OP_28;
        retcode[29] = OP_29;
        retcode[30] = OP_30;
        retcode[31] = OP_31;
        retcode[32] = OP_32;
        retcode[33] = OP_33;
        retcode[34] = OP_34;
        retcode[35] = OP_35;
        retcode[36] = OP_36;
        retcode[37] = OP_37;
        retcode[38] = OP_38;
        retcode[39] = OP_39;
        retcode[40] = OP_40;
        retcode[41] = OP_41;
        retcode[42] = OP_42;
        retcode[43] = OP_43;
        retcode[44] = OP_44;
        retcode[45] = OP_45;
        retcode[46] = OP_46;
        retcode[47] = OP_47;
        retcode[48] = OP_48;
        retcode[49] = OP_49;
        retcode[50] = OP_50;
        retcode[51] = OP_51;
        retcode[52] = OP_52;
        retcode[53] = OP_53;
        retcode[54] = OP_54;
        retcode[55] = OP_55;
        retcode[56] = OP_56;
        retcode[57] = OP_57;
        retcode[58] = OP_58;
        retcode[59] = OP_59;
        retcode[60] = OP_60;
        retcode[61] = OP_61;
        retcode[62] = OP_62;
        retcode[63] = OP_63;
        retcode[64] = OP_64;
        retcode[65] = OP_65;
        retcode[66] = OP_66;
        retcode[67] = OP_67;
        retcode[68] = OP_68;
        retcode[69] = OP_69;
        retcode[70] = OP_70;
        retcode[71] = OP_71;
        retcode[72] = OP_72;
        retcode[73] = OP_73;
        retcode[74] = OP_74;
        retcode[75] = OP_75;
        retcode[76] = OP_76;
        retcode[77] = OP_77;
        retcode[78] = OP_78;
        retcode[79] = OP_79;
        retcode[80] = OP_80;
        retcode[81] = OP_81;
        retcode[82] = OP_82;
        retcode[83] = OP_83;
        retcode[84] = OP_84;
        retcode[85] = OP_85;
        retcode[86] = OP_86;
        retcode[87] = OP_87;
        retcode[88] = OP_88;
        retcode[89] = OP_89;
        retcode[90] = OP_90;
        retcode[91] = OP_91;
        retcode[92] = OP_92;
        retcode[93] = OP_93;
        retcode[94] = OP_94;
        retcode[95] = OP_95;
        retcode[96] = OP_96;
        retcode[97] = OP_97;
        retcode[98] = OP_98;
        retcode[99] = OP_99;
        retcode[100] = OP_100;
        retcode[101] = OP_101;
        retcode[102] = OP_102;
        retcode[103] = OP_103;
        retcode[104] = OP_104;
        retcode[105] = OP_105;
        retcode[106] = OP_106;
        retcode[107] = OP_107;
        retcode[108] = OP_108;
        retcode[109] = OP_109;
        retcode[110] = OP_110;
        retcode[111] = OP_111;
        retcode[112] = OP_112;
        retcode[113] = OP_113;
        retcode[114] = OP_114;
        retcode[115] = OP_115;
        retcode[116] = OP_116;
        retcode[117] = OP_117;
        retcode[118] = OP_118;
        retcode[119] = OP_119;
        retcode[120] = OP_120;
        retcode[121] = OP_121;
        retcode[122] = OP_122;
        retcode[123] = OP_123;
        retcode[124] = OP_124;
        retcode[125] = OP_125;
        retcode[126] = OP_126;
        retcode[127] = OP_127;
        retcode[128] = OP_128;
        retcode[129] = OP_129;
        retcode[130] = OP_130;
        retcode[131] = OP_131;
        retcode[132] = OP_132;
        retcode[133] = OP_133;
        retcode[134] = OP_134;
        retcode[135] = OP_135;
        retcode[136] = OP_136;
        retcode[137] = OP_137;
        // The last slot is 138. A new constant needs a larger array size here and a matching line
        // in each of the other builders, or it will be missing from their results.
        retcode[138] = OP_138;
        return retcode;
    }

    /**
     * The array literal takes its length from its elements: 139, in the same order as
     * buildValueTable. A new array is returned on every call, so a caller may change it without
     * affecting other callers.
     */
    public static Opcode2[] valueArray() {
        return new Opcode2[]{
                OP_0,
                OP_1,
                OP_2,
                OP_3,
                OP_4,
                OP_5,
                OP_6,
                OP_7,
                OP_8,
                OP_9,
                OP_10,
                OP_11,
                OP_12,
                OP_13,
                OP_14,
                OP_15,
                OP_16,
                OP_17,
                OP_18,
                OP_19,
                OP_20,
                OP_21,
                OP_22,
                OP_23,
                OP_24,
                OP_25,
                OP_26,
                OP_27,
                OP_28,
                OP_29,
                OP_30,
                OP_31,
                OP_32,
                OP_33,
                OP_34,
                OP_35,
                OP_36,
                OP_37,
                OP_38,
                OP_39,
                OP_40,
                OP_41,
                OP_42,
                OP_43,
                OP_44,
                OP_45,
                OP_46,
                OP_47,
                OP_48,
                OP_49,
                OP_50,
                OP_51,
                OP_52,
                OP_53,
                OP_54,
                OP_55,
                OP_56,
                OP_57,
                OP_58,
                OP_59,
                OP_60,
                OP_61,
                OP_62,
                OP_63,
                OP_64,
                OP_65,
                OP_66,
                OP_67,
                OP_68,
                OP_69,
                OP_70,
                OP_71,
                OP_72,
                OP_73,
                OP_74,
                OP_75,
                OP_76,
                OP_77,
                OP_78,
                OP_79,
                OP_80,
                OP_81,
                OP_82,
                OP_83,
                OP_84,
                OP_85,
                OP_86,
                OP_87,
                OP_88,
                OP_89,
                OP_90,
                OP_91,
                OP_92,
                OP_93,
                OP_94,
                OP_95,
                OP_96,
                OP_97,
                OP_98,
                OP_99,
                OP_100,
                OP_101,
                OP_102,
                OP_103,
                OP_104,
                OP_105,
                OP_106,
                OP_107,
                OP_108,
                OP_109,
                OP_110,
                OP_111,
                OP_112,
                OP_113,
                OP_114,
                OP_115,
                OP_116,
                OP_117,
                OP_118,
                OP_119,
                OP_120,
                OP_121,
                OP_122,
                OP_123,
                OP_124,
                OP_125,
                OP_126,
                OP_127,
                OP_128,
                OP_129,
                OP_130,
                OP_131,
                OP_132,
                OP_133,
                OP_134,
                OP_135,
                OP_136,
                OP_137,
                OP_138
        };
    }

    //True when the mask is non-zero and bit 19 is clear
    public static boolean hasClearFlag19(long bitmask) {
        // The body only shifts and masks, and the catch passes any RuntimeException to ErrorHelper
        // with this method's label.
        try {
            // A zero mask yields false at once and skips the bit test.
            boolean retcode = 0L != bitmask;
            if (retcode) {
                // The unsigned shift brings bit 19 down to bit 0, and the mask keeps only that
                // bit. For a mask of 524288 (bit 19 alone), the bit is 1, so the result becomes
                // false after negation. For a mask of 3, the bit is 0, so the method returns true.
                retcode = 1 == (int) (bitmask >>> 19 & 1L);
                retcode = !retcode;
            }
            return retcode;
        } catch (RuntimeException bruh) {
            // The label passed to ErrorHelper identifies this method in the wrapped error.
            throw ErrorHelper.wrapException(bruh, "jv.az(" + ')');
        }
    }

    /**
     * Builds the same 139-slot, position-ordered array as buildValueTable. A new array is made on
     * every call.
     */
    public static Opcode2[] buildValueTableAlt() {
        Opcode2[] table = new Opcode2[139];
        table[0] = OP_0;
        table[1] = OP_1;
        table[2] = OP_2;
        table[3] = OP_3;
        table[4] = OP_4;
        table[5] = OP_5;
        table[6] = OP_6;
        table[7] = OP_7;
        table[8] = OP_8;
        table[9] = OP_9;
        table[10] = OP_10;
        table[11] = OP_11;
        table[12] = OP_12;
        table[13] = OP_13;
        table[14] = OP_14;
        table[15] = OP_15;
        table[16] = OP_16;
        table[17] = OP_17;
        table[18] = OP_18;
        table[19] = OP_19;
        table[20] = OP_20;
        table[21] = OP_21;
        table[22] = OP_22;
        table[23] = OP_23;
        table[24] = OP_24;
        table[25] = OP_25;
        table[26] = OP_26;
        table[27] = OP_27;
        table[28] = OP_28;
        table[29] = OP_29;
        table[30] = OP_30;
        table[31] = OP_31;
        table[32] = OP_32;
        table[33] = OP_33;
        table[34] = OP_34;
        table[35] = OP_35;
        table[36] = OP_36;
        table[37] = OP_37;
        table[38] = OP_38;
        table[39] = OP_39;
        table[40] = OP_40;
        table[41] = OP_41;
        table[42] = OP_42;
        table[43] = OP_43;
        table[44] = OP_44;
        table[45] = OP_45;
        table[46] = OP_46;
        table[47] = OP_47;
        table[48] = OP_48;
        table[49] = OP_49;
        table[50] = OP_50;
        table[51] = OP_51;
        table[52] = OP_52;
        table[53] = OP_53;
        table[54] = OP_54;
        table[55] = OP_55;
        table[56] = OP_56;
        table[57] = OP_57;
        table[58] = OP_58;
        table[59] = OP_59;
        table[60] = OP_60;
        table[61] = OP_61;
        table[62] = OP_62;
        table[63] = OP_63;
        table[64] = OP_64;
        table[65] = OP_65;
        table[66] = OP_66;
        table[67] = OP_67;
        table[68] = OP_68;
        table[69] = OP_69;
        table[70] = OP_70;
        table[71] = OP_71;
        table[72] = OP_72;
        table[73] = OP_73;
        table[74] = OP_74;
        table[75] = OP_75;
        table[76] = OP_76;
        table[77] = OP_77;
        table[78] = OP_78;
        table[79] = OP_79;
        table[80] = OP_80;
        table[81] = OP_81;
        table[82] = OP_82;
        table[83] = OP_83;
        table[84] = OP_84;
        table[85] = OP_85;
        table[86] = OP_86;
        table[87] = OP_87;
        table[88] = OP_88;
        table[89] = OP_89;
        table[90] = OP_90;
        table[91] = OP_91;
        table[92] = OP_92;
        table[93] = OP_93;
        table[94] = OP_94;
        table[95] = OP_95;
        table[96] = OP_96;
        table[97] = OP_97;
        table[98] = OP_98;
        table[99] = OP_99;
        table[100] = OP_100;
        table[101] = OP_101;
        table[102] = OP_102;
        table[103] = OP_103;
        table[104] = OP_104;
        table[105] = OP_105;
        table[106] = OP_106;
        table[107] = OP_107;
        table[108] = OP_108;
        table[109] = OP_109;
        table[110] = OP_110;
        table[111] = OP_111;
        table[112] = OP_112;
        table[113] = OP_113;
        table[114] = OP_114;
        table[115] = OP_115;
        table[116] = OP_116;
        table[117] = OP_117;
        table[118] = OP_118;
        table[119] = OP_119;
        table[120] = OP_120;
        table[121] = OP_121;
        table[122] = OP_122;
        table[123] = OP_123;
        table[124] = OP_124;
        table[125] = OP_125;
        table[126] = OP_126;
        table[127] = OP_127;
        table[128] = OP_128;
        table[129] = OP_129;
        table[130] = OP_130;
        table[131] = OP_131;
        table[132] = OP_132;
        table[133] = OP_133;
        table[134] = OP_134;
        table[135] = OP_135;
        table[136] = OP_136;
        table[137] = OP_137;
        table[138] = OP_138;
        return table;
    }

    /**
     * Returns a new 139-element array literal in position order, with the same contents as
     * valueArray.
     */
    public static Opcode2[] allValues() {
        return new Opcode2[]{
                OP_0,
                OP_1,
                OP_2,
                OP_3,
                OP_4,
                OP_5,
                OP_6,
                OP_7,
                OP_8,
                OP_9,
                OP_10,
                OP_11,
                OP_12,
                OP_13,
                OP_14,
                OP_15,
                OP_16,
                OP_17,
                OP_18,
                OP_19,
                OP_20,
                OP_21,
                OP_22,
                OP_23,
                OP_24,
                OP_25,
                OP_26,
                OP_27,
                OP_28,
                OP_29,
                OP_30,
                OP_31,
                OP_32,
                OP_33,
                OP_34,
                OP_35,
                OP_36,
                OP_37,
                OP_38,
                OP_39,
                OP_40,
                OP_41,
                OP_42,
                OP_43,
                OP_44,
                OP_45,
                OP_46,
                OP_47,
                OP_48,
                OP_49,
                OP_50,
                OP_51,
                OP_52,
                OP_53,
                OP_54,
                OP_55,
                OP_56,
                OP_57,
                OP_58,
                OP_59,
                OP_60,
                OP_61,
                OP_62,
                OP_63,
                OP_64,
                OP_65,
                OP_66,
                OP_67,
                OP_68,
                OP_69,
                OP_70,
                OP_71,
                OP_72,
                OP_73,
                OP_74,
                OP_75,
                OP_76,
                OP_77,
                OP_78,
                OP_79,
                OP_80,
                OP_81,
                OP_82,
                OP_83,
                OP_84,
                OP_85,
                OP_86,
                OP_87,
                OP_88,
                OP_89,
                OP_90,
                OP_91,
                OP_92,
                OP_93,
                OP_94,
                OP_95,
                OP_96,
                OP_97,
                OP_98,
                OP_99,
                OP_100,
                OP_101,
                OP_102,
                OP_103,
                OP_104,
                OP_105,
                OP_106,
                OP_107,
                OP_108,
                OP_109,
                OP_110,
                OP_111,
                OP_112,
                OP_113,
                OP_114,
                OP_115,
                OP_116,
                OP_117,
                OP_118,
                OP_119,
                OP_120,
                OP_121,
                OP_122,
                OP_123,
                OP_124,
                OP_125,
                OP_126,
                OP_127,
                OP_128,
                OP_129,
                OP_130,
                OP_131,
                OP_132,
                OP_133,
                OP_134,
                OP_135,
                OP_136,
                OP_137,
                OP_138
        };
    }

    /**
     * Every slot from 0 to 138 is filled, just as in buildValueTable, so the result contains no
     * null entries.
     */
    public static Opcode2[] buildSparseTable() {
        Opcode2[] retval = new Opcode2[139];
        retval[0] = OP_0;
        retval[1] = OP_1;
        retval[2] = OP_2;
        retval[3] = OP_3;
        retval[4] = OP_4;
        retval[5] = OP_5;
        retval[6] = OP_6;
        retval[7] = OP_7;
        retval[8] = OP_8;
        retval[9] = OP_9;
        retval[10] = OP_10;
        retval[11] = OP_11;
        retval[12] = OP_12;
        retval[13] = OP_13;
        retval[14] = OP_14;
        retval[15] = OP_15;
        retval[16] = OP_16;
        retval[17] = OP_17;
        retval[18] = OP_18;
        retval[19] = OP_19;
        retval[20] = OP_20;
        retval[21] = OP_21;
        retval[22] = OP_22;
        retval[23] = OP_23;
        retval[24] = OP_24;
        retval[25] = OP_25;
        retval[26] = OP_26;
        retval[27] = OP_27;
        retval[28] = OP_28;
        retval[29] = OP_29;
        retval[30] = OP_30;
        retval[31] = OP_31;
        retval[32] = OP_32;
        retval[33] = OP_33;
        retval[34] = OP_34;
        retval[35] = OP_35;
        retval[36] = OP_36;
        retval[37] = OP_37;
        retval[38] = OP_38;
        retval[39] = OP_39;
        retval[40] = OP_40;
        retval[41] = OP_41;
        retval[42] = OP_42;
        retval[43] = OP_43;
        retval[44] = OP_44;
        retval[45] = OP_45;
        retval[46] = OP_46;
        retval[47] = OP_47;
        retval[48] = OP_48;
        retval[49] = OP_49;
        retval[50] = OP_50;
        retval[51] = OP_51;
        retval[52] = OP_52;
        retval[53] = OP_53;
        retval[54] = OP_54;
        retval[55] = OP_55;
        retval[56] = OP_56;
        retval[57] = OP_57;
        retval[58] = OP_58;
        retval[59] = OP_59;
        retval[60] = OP_60;
        retval[61] = OP_61;
        retval[62] = OP_62;
        retval[63] = OP_63;
        retval[64] = OP_64;
        retval[65] = OP_65;
        retval[66] = OP_66;
        retval[67] = OP_67;
        retval[68] = OP_68;
        retval[69] = OP_69;
        retval[70] = OP_70;
        retval[71] = OP_71;
        retval[72] = OP_72;
        retval[73] = OP_73;
        retval[74] = OP_74;
        retval[75] = OP_75;
        retval[76] = OP_76;
        retval[77] = OP_77;
        retval[78] = OP_78;
        retval[79] = OP_79;
        retval[80] = OP_80;
        retval[81] = OP_81;
        retval[82] = OP_82;
        retval[83] = OP_83;
        retval[84] = OP_84;
        retval[85] = OP_85;
        retval[86] = OP_86;
        retval[87] = OP_87;
        retval[88] = OP_88;
        retval[89] = OP_89;
        retval[90] = OP_90;
        retval[91] = OP_91;
        retval[92] = OP_92;
        retval[93] = OP_93;
        retval[94] = OP_94;
        retval[95] = OP_95;
        retval[96] = OP_96;
        retval[97] = OP_97;
        retval[98] = OP_98;
        retval[99] = OP_99;
        retval[100] = OP_100;
        retval[101] = OP_101;
        retval[102] = OP_102;
        retval[103] = OP_103;
        retval[104] = OP_104;
        retval[105] = OP_105;
        retval[106] = OP_106;
        retval[107] = OP_107;
        retval[108] = OP_108;
        retval[109] = OP_109;
        retval[110] = OP_110;
        retval[111] = OP_111;
        retval[112] = OP_112;
        retval[113] = OP_113;
        retval[114] = OP_114;
        retval[115] = OP_115;
        retval[116] = OP_116;
        retval[117] = OP_117;
        retval[118] = OP_118;
        retval[119] = OP_119;
        retval[120] = OP_120;
        retval[121] = OP_121;
        retval[122] = OP_122;
        retval[123] = OP_123;
        retval[124] = OP_124;
        retval[125] = OP_125;
        retval[126] = OP_126;
        retval[127] = OP_127;
        retval[128] = OP_128;
        retval[129] = OP_129;
        retval[130] = OP_130;
        retval[131] = OP_131;
        retval[132] = OP_132;
        retval[133] = OP_133;
        retval[134] = OP_134;
        retval[135] = OP_135;
        retval[136] = OP_136;
        retval[137] = OP_137;
        retval[138] = OP_138;
        return retval;
    }

    //Reads the footer (counts and switch tables) first, then the opcodes and operands from the start
    static DefinitionCache decodeDefinition(byte[] def, byte check) {
        try {
            // The cache is filled field by field as the data is read and is returned only if every
            // read succeeds. A failure anywhere wraps the exception instead of returning a partly
            // filled cache.
            DefinitionCache cache = new DefinitionCache();
            ByteBuffer buff = new ByteBuffer(def);
            // The offset field is assigned and compared through fixed multipliers, here and in the
            // loop condition below. Any new assignment in this method must use the same
            // multiplier. This step places the reader on the last two bytes of the array.
            buff.offset = (buff.data.length - 2) * 228932457;
            // The trailing unsigned short gives the size of the switch-table section, counted from
            // its table-count byte.
            int metaOffset = buff.readUShort(623084758);
            // The instruction stream ends where a 16-byte footer begins: a 4-byte instruction
            // count and six 2-byte counts. The switch section and the trailing two bytes follow
            // the footer. Example: a 100-byte array with metaOffset 1 gives 100 - 2 - 1 - 16 = 81.
            // The footer takes bytes 81 to 96, the table count sits at 97, and metaOffset at 98
            // and 99.
            int opcodeCapacity = buff.data.length - 2 - metaOffset - 16;
            buff.offset = opcodeCapacity * 228932457;
            // This count sizes the four per-instruction arrays below. The loop then fills one slot
            // per instruction it reads.
            int validOpcodeLength = buff.readInt((byte) -82);
            // Each of the six counts is stored in the cache multiplied by its own fixed constant.
            // Code elsewhere that reads these fields must undo the same scaling.
            cache.intLocalCount = buff.readUShort(1865971416) * 1108839003;
            cache.stringLocalCount = buff.readUShort(1082538989) * 1690624443;
            cache.longLocalCount = buff.readUShort(780396866) * 1343381479;
            cache.switchCount = buff.readUShort(862036300) * 529401235;
            cache.exceptionCount = buff.readUShort(2064818086) * -738895969;
            cache.scriptCount = buff.readUShort(1809731742) * 546190677;
            // The table count is one unsigned byte, so there are 0 to 255 switch tables. It
            // directly follows the footer's last count.
            int tableCount = buff.readUByte((byte) -44);
            // When there are no tables, switchTables is not assigned in this method and keeps
            // whatever DefinitionCache gives it.
            if (tableCount > 0) {
                // Any check of 96 or below makes decoding throw as soon as there is a switch table,
                // a table entry or an instruction to read.
                if (check <= 96) {
                    throw new IllegalStateException();
                }

                // One slot is made per table. The loop below puts a LinkedLookup in each slot in
                // file order.
                cache.switchTables = cache.newSlotArray(tableCount, -1853396189);

                for (int tableIndex = 0; tableIndex < tableCount; ++tableIndex) {
                    // Each table opens with a 2-byte entry count, so a table holds up to 65535
                    // entries.
                    int entryCount = buff.readUShort(1161519909);
                    int capacity;
                    if (entryCount > 0) {
                        if (check <= 96) {
                            throw new IllegalStateException();
                        }

                        // Non-empty tables take their Resolver size from MathUtils.capacityFor. An
                        // empty table falls back to capacity 1, so every table slot still gets a
                        // table and none is left null.
                        capacity = MathUtils.capacityFor(entryCount, 1075506626);
                    } else {
                        capacity = 1;
                    }

                    LinkedLookup table = new LinkedLookup(capacity);
                    cache.switchTables[tableIndex] = table;

                    // The post-decrement runs the body exactly entryCount times and stops once the
                    // count reaches zero.
                    while (entryCount-- > 0) {
                        if (check <= 96) {
                            throw new IllegalStateException();
                        }

                        // On the wire each entry is the int key followed by the int value, so the
                        // key must be read first.
                        int key = buff.readInt((byte) 0);
                        IntegerValueNode valueNode = new IntegerValueNode(buff.readInt((byte) -39));
                        // The value node is passed first and the key second, which is the argument
                        // order LinkedLookup.put takes here.
                        table.put(valueNode, key);
                    }
                }
            }

            // The instruction stream is read from the start only after the footer, because the
            // footer supplies the array length and the stream's end position.
            buff.offset = 0;
            // A name string, which may decode to null, comes before the first instruction.
            cache.name = buff.readStringOrNull(1854780817);
            // The four arrays run in parallel by instruction index. An instruction fills only the
            // array for its operand type, so the other three keep 0 or null at that index.
            cache.opcodes = new int[validOpcodeLength];
            cache.intOperands = new int[validOpcodeLength];
            cache.stringOperands = new String[validOpcodeLength];
            cache.longOperands = new long[validOpcodeLength];

            int index = 0;

            // The loop ends once the reading position reaches the footer start. If the stream
            // holds more instructions than validOpcodeLength, the array store throws and the error
            // is wrapped like any other.
            while (buff.offset * -661977895 < opcodeCapacity) {
                if (check <= 96) {
                    throw new IllegalStateException();
                }

                // Each instruction opens with a 2-byte unsigned opcode, and the bytes that follow
                // depend on that opcode.
                int opcode = buff.readUShort(523238404);
                switch (opcode) {
                    case 3:
                        // Opcode 3 is followed by a string operand, read by the static C-string
                        // reader on this buffer.
                        cache.stringOperands[index] = ByteBuffer.readCStringStatic2(buff, 494158629);
                        break;

                    case 21:
                    case 38:
                    case 39:
                    case 62:
                    case 63:
                        // These five opcodes take a single unsigned byte, in the range 0 to 255,
                        // as their int operand.
                        cache.intOperands[index] = buff.readUByte((byte) -66);
                        break;

                    case 61:
                        // Opcode 61 alone carries an 8-byte long operand, stored in longOperands.
                        cache.longOperands[index] = buff.readLong(663724333);
                        break;

                    default:
                        // Opcodes not listed above split on 99. Those at or below 99 read a 4-byte
                        // int, and those above it read one unsigned byte. For example, opcode 40
                        // consumes 4 operand bytes, while opcode 150 consumes 1.
                        if (opcode <= 99) {
                            if (check <= 96) {
                                throw new IllegalStateException();
                            }

                            cache.intOperands[index] = buff.readInt((byte) -109);
                        } else {
                            cache.intOperands[index] = buff.readUByte((byte) 62);
                        }
                        break;
                }

                // The opcode goes into the same index as its operand. The index then advances, so
                // the next instruction uses the next slot in all four arrays.
                cache.opcodes[index++] = opcode;
            }

            return cache;
        } catch (RuntimeException e) {
            // Any RuntimeException in decoding, including short or inconsistent data, is wrapped
            // with this method's label.
            throw ErrorHelper.wrapException(e, "jv.av(" + ')');
        }
    }
    
    /**
     * Despite the name, this turns vertex positions, not normals. Each vertex (x, z) becomes (z,
     * -x), which is a quarter turn about the Y axis, and Y is left unchanged.
     */
    public static void negateNormals(ModelData2 model) {
        if (model == null) {
            model.resetCounts();
        } else {
            int i;
            // Only the first vertexCount entries of the coordinate arrays are changed, so the
            // arrays must be at least that long.
            for (i = 0; i < model.vertexCount; ++i) {
                // X is saved first because the next line overwrites it before it is needed for Z.
                float x = model.verticesX[i];
                model.verticesX[i] = model.verticesZ[i];
                // Worked example: a vertex at x 3, z 5 ends at x 5, z -3.
                model.verticesZ[i] = -x;
            }

            // Geometry is refreshed once, after all vertices have moved, so that any derived data
            // sees only the final positions.
            model.refreshGeometry();
        }
    }
    
    /**
     * The method is static final and package-private, so only code in this package can call it,
     * and no subclass can hide it.
     */
    static final void queueDrawCall(int x, int y, int z, int check) {
        try {
            // This forwards x, y and z with ScaleMode.mainView. Any RuntimeException is rethrown
            // through ErrorHelper, tagged with this method's label.
            SceneRefresher.refresh(ScaleMode.mainView, x, y, z, -497055714);
        } catch (RuntimeException e) {
            throw ErrorHelper.wrapException(e, "jv.er(" + ')');
        }
    }
    
}
