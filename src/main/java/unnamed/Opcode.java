/*
 * Defines the fixed table of Opcode constants, each pairing an id with a group number, plus two
 * static helpers. TYPE_0 and TYPE_1 are built in their declarations and TYPE_2 through TYPE_116 in
 * the static block, with each TYPE_n getting id n. Named aliases and two extra opcodes are
 * declared after the static block, and Java runs static initializers in textual order, so the
 * aliases read fields that are already filled. setName stores a name on a Handle2, and sendPacket
 * forwards six ints to BufferHolder.sendRaw through the current main view.
 */
package unnamed;

public class Opcode implements Identified {

	public static final Opcode TYPE_7;
	public static final Opcode TYPE_110;
	public static final Opcode TYPE_2;
	public static final Opcode TYPE_3;
	public static final Opcode TYPE_4;
	public static final Opcode TYPE_5;
	public static final Opcode TYPE_6;
	public static final Opcode TYPE_69;
	public static final Opcode TYPE_8;
	public static final Opcode TYPE_9;
	static final Opcode TYPE_32;
	static final Opcode TYPE_11;
	static final Opcode TYPE_12;
	public static final Opcode TYPE_13;
	public static final Opcode TYPE_14;
	public static final Opcode TYPE_64;
	public static final Opcode TYPE_25;
	public static final Opcode TYPE_58;
	public static final Opcode TYPE_18;
	public static final Opcode TYPE_19;
	public static final Opcode TYPE_20;
	public static final Opcode TYPE_21;
	public static final Opcode TYPE_22;
	public static final Opcode TYPE_10;
	static final Opcode TYPE_24;
	public static final Opcode TYPE_108;
	static final Opcode TYPE_90;
	public static final Opcode TYPE_27;
	public static final Opcode TYPE_28;
	public static final Opcode TYPE_29;
	public static final Opcode TYPE_30;
	static final Opcode TYPE_31;
	public static final Opcode TYPE_92;
	public static final Opcode TYPE_33;
	public static final Opcode TYPE_47;
	public static final Opcode TYPE_106;
	static final Opcode TYPE_50;
	static final Opcode TYPE_37;
	public static final Opcode TYPE_38;
	static final Opcode TYPE_45;
	public static final Opcode TYPE_40;
	public static final Opcode TYPE_61;
	public static final Opcode TYPE_42;
	public static final Opcode TYPE_43;
	public static final Opcode TYPE_44;
	public static final Opcode TYPE_60;
	public static final Opcode TYPE_46;
	public static final Opcode TYPE_17;
	public static final Opcode TYPE_48;
	public static final Opcode TYPE_16;
	static final Opcode TYPE_114;
	public static final Opcode TYPE_51;
	public static final Opcode TYPE_86;
	public static final Opcode TYPE_53;
	public static final Opcode TYPE_102;
	public static final Opcode TYPE_55;
	static final Opcode TYPE_56;
	public static final Opcode TYPE_57;
	public static final Opcode TYPE_23;
	public static final Opcode TYPE_59;
	public static final Opcode TYPE_83;
	public static final Opcode TYPE_101;
	public static final Opcode TYPE_52;
	public static final Opcode TYPE_63;
	public static final Opcode TYPE_39;
	static final Opcode TYPE_65;
	public static final Opcode TYPE_66;
	public static final Opcode TYPE_67;
	static final Opcode TYPE_68;
	/**
	 * Built in its declaration, which runs before the static block because static initializers
	 * execute in textual order.
	 */
	static final Opcode TYPE_0 = new Opcode(0, 7);
	public static final Opcode TYPE_70;
	static final Opcode TYPE_71;
	public static final Opcode TYPE_72;
	public static final Opcode TYPE_73;
	public static final Opcode TYPE_74;
	public static final Opcode TYPE_41;
	static final Opcode TYPE_75;
	static final Opcode TYPE_77;
	public static final Opcode TYPE_78;
	public static final Opcode TYPE_79;
	public static final Opcode TYPE_80;
	public static final Opcode TYPE_81;
	public static final Opcode TYPE_15;
	public static final Opcode TYPE_54;
	public static final Opcode TYPE_84;
	public static final Opcode TYPE_85;
	/**
	 * Group number from the constructor, stored multiplied by a constant; across this table it
	 * ranges from -2 to 26, and the five opcodes aliased as actor options all use 4.
	 */
	final int group;
	public static final Opcode TYPE_87;
	public static final Opcode TYPE_88;
	public static final Opcode TYPE_89;
	public static final Opcode TYPE_34;
	public static final Opcode TYPE_49;
	public static final Opcode TYPE_36;
	public static final Opcode TYPE_107;
	public static final Opcode TYPE_94;
	static final Opcode TYPE_95;
	public static final Opcode TYPE_96;
	public static final Opcode TYPE_97;
	static final Opcode TYPE_93;
	/**
	 * Like TYPE_0, created in its declaration ahead of the static block.
	 */
	public static final Opcode TYPE_1 = new Opcode(1, 4);
	public static final Opcode TYPE_35;
	public static final Opcode TYPE_99;
	public static final Opcode TYPE_26;
	public static final Opcode TYPE_103;
	static final Opcode TYPE_104;
	public static final Opcode TYPE_105;
	public static final Opcode TYPE_98;
	public static final Opcode TYPE_100;
	public static final Opcode TYPE_62;
	public static final Opcode TYPE_82;
	public static final Opcode TYPE_109;
	public static final Opcode TYPE_111;
	public static final Opcode TYPE_112;
	static final Opcode TYPE_113;
	public static final Opcode TYPE_91;
	public static final Opcode TYPE_115;
	public static final Opcode TYPE_116;
	/**
	 * Opcode id, stored multiplied by a constant; ids 0 through 118 each appear once across this
	 * class.
	 */
	final int id;
	public static final Opcode TYPE_76;

	public static Handle2 setName(Handle2 handle, String name) {
		if (handle == null) {
			handle.release();
		}

		// The given name replaces any previous value, and the same instance is returned.
		handle.name = name;
		return handle;
	}

	/**
	 * Forwards the first six arguments to sendRaw together with ScaleMode.mainView. check is not
	 * passed on.
	 */
	static void sendPacket(int first, int second, int third, int fourth, int fifth, int sixth, int check) {
		try {
			// ScaleMode.mainView is read at call time, so the packet goes through whichever view
			// is current; sendRaw receives the fixed last argument in place of check.
			BufferHolder.sendRaw(ScaleMode.mainView, first, second, third, fourth, fifth, sixth, 717405971);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "jb.db(" + ')');
		}
	}

	Opcode(int id, int group) {
		// The fields hold the products with fixed constants, not the plain arguments, so they must
		// be compared or read in that stored form.
		this.id = id * 1084382759;
		this.group = group * 1111544129;
	}

	static {
		// Each final field declared without an initializer must be assigned exactly once here; the
		// constructor calls do not depend on one another, so their order does not matter.
		TYPE_2 = new Opcode(2, 1);
		TYPE_3 = new Opcode(3, 11);
		TYPE_4 = new Opcode(4, 9);
		TYPE_5 = new Opcode(5, 4);
		TYPE_6 = new Opcode(6, 22);
		TYPE_7 = new Opcode(7, -1);
		TYPE_8 = new Opcode(8, 10);
		TYPE_9 = new Opcode(9, 0);
		TYPE_10 = new Opcode(10, 8);
		TYPE_11 = new Opcode(11, 7);
		TYPE_12 = new Opcode(12, 3);
		TYPE_13 = new Opcode(13, 4);
		TYPE_14 = new Opcode(14, -2);
		TYPE_15 = new Opcode(15, 11);
		TYPE_16 = new Opcode(16, 8);
		TYPE_17 = new Opcode(17, -1);
		TYPE_18 = new Opcode(18, 11);
		TYPE_19 = new Opcode(19, 11);
		TYPE_20 = new Opcode(20, 6);
		TYPE_21 = new Opcode(21, 8);
		TYPE_22 = new Opcode(22, -1);
		TYPE_23 = new Opcode(23, 8);
		TYPE_24 = new Opcode(24, 3);
		TYPE_25 = new Opcode(25, 3);
		TYPE_26 = new Opcode(26, 2);
		TYPE_27 = new Opcode(27, 0);
		TYPE_28 = new Opcode(28, -1);
		TYPE_29 = new Opcode(29, -1);
		TYPE_30 = new Opcode(30, -2);
		TYPE_31 = new Opcode(31, 7);
		TYPE_32 = new Opcode(32, 7);
		TYPE_33 = new Opcode(33, 8);
		TYPE_34 = new Opcode(34, -1);
		TYPE_35 = new Opcode(35, 3);
		TYPE_36 = new Opcode(36, 3);
		TYPE_37 = new Opcode(37, 3);
		TYPE_38 = new Opcode(38, -1);
		TYPE_39 = new Opcode(39, -1);
		TYPE_40 = new Opcode(40, 3);
		TYPE_41 = new Opcode(41, 3);
		TYPE_42 = new Opcode(42, 5);
		TYPE_43 = new Opcode(43, 4);
		TYPE_44 = new Opcode(44, 6);
		TYPE_45 = new Opcode(45, -1);
		TYPE_46 = new Opcode(46, -1);
		TYPE_47 = new Opcode(47, 3);
		TYPE_48 = new Opcode(48, -2);
		TYPE_49 = new Opcode(49, 3);
		TYPE_50 = new Opcode(50, 7);
		TYPE_51 = new Opcode(51, 16);
		TYPE_52 = new Opcode(52, -1);
		TYPE_53 = new Opcode(53, 26);
		TYPE_54 = new Opcode(54, 8);
		TYPE_55 = new Opcode(55, -1);
		TYPE_56 = new Opcode(56, 7);
		TYPE_57 = new Opcode(57, 2);
		TYPE_58 = new Opcode(58, -1);
		TYPE_59 = new Opcode(59, 4);
		TYPE_60 = new Opcode(60, -1);
		TYPE_61 = new Opcode(61, 8);
		TYPE_62 = new Opcode(62, 1);
		TYPE_63 = new Opcode(63, 4);
		TYPE_64 = new Opcode(64, 3);
		TYPE_65 = new Opcode(65, 3);
		TYPE_66 = new Opcode(66, -2);
		TYPE_67 = new Opcode(67, -1);
		TYPE_68 = new Opcode(68, 7);
		TYPE_69 = new Opcode(69, -1);
		TYPE_70 = new Opcode(70, 8);
		TYPE_71 = new Opcode(71, 7);
		TYPE_72 = new Opcode(72, 8);
		TYPE_73 = new Opcode(73, 0);
		TYPE_74 = new Opcode(74, 15);
		TYPE_75 = new Opcode(75, 3);
		TYPE_76 = new Opcode(76, 4);
		TYPE_77 = new Opcode(77, 6);
		TYPE_78 = new Opcode(78, 15);
		TYPE_79 = new Opcode(79, -1);
		TYPE_80 = new Opcode(80, 2);
		TYPE_81 = new Opcode(81, 4);
		TYPE_82 = new Opcode(82, 4);
		TYPE_83 = new Opcode(83, 2);
		TYPE_84 = new Opcode(84, 0);
		TYPE_85 = new Opcode(85, 4);
		TYPE_86 = new Opcode(86, 8);
		TYPE_87 = new Opcode(87, 3);
		TYPE_88 = new Opcode(88, -1);
		TYPE_89 = new Opcode(89, 11);
		TYPE_90 = new Opcode(90, 7);
		TYPE_91 = new Opcode(91, 9);
		TYPE_92 = new Opcode(92, 7);
		TYPE_93 = new Opcode(93, 2);
		TYPE_94 = new Opcode(94, 3);
		TYPE_95 = new Opcode(95, 1);
		TYPE_96 = new Opcode(96, 3);
		TYPE_97 = new Opcode(97, 10);
		TYPE_98 = new Opcode(98, 15);
		TYPE_99 = new Opcode(99, 11);
		TYPE_100 = new Opcode(100, 1);
		TYPE_101 = new Opcode(101, -1);
		TYPE_102 = new Opcode(102, 3);
		TYPE_103 = new Opcode(103, 8);
		TYPE_104 = new Opcode(104, 7);
		TYPE_105 = new Opcode(105, 1);
		TYPE_106 = new Opcode(106, 15);
		TYPE_107 = new Opcode(107, 4);
		TYPE_108 = new Opcode(108, 3);
		TYPE_109 = new Opcode(109, 16);
		TYPE_110 = new Opcode(110, 2);
		TYPE_111 = new Opcode(111, -1);
		TYPE_112 = new Opcode(112, 3);
		TYPE_113 = new Opcode(113, -1);
		TYPE_114 = new Opcode(114, 7);
		TYPE_115 = new Opcode(115, 0);
		TYPE_116 = new Opcode(116, -1);
	}

	// The five actor (NPC) option packets: ctrl flag, high data byte and actor index, 4 bytes each.
	public static final Opcode ACTOR_OPTION_1 = TYPE_5;
	/**
	 * Aliases share the instance, so ACTOR_OPTION_2 == TYPE_13 holds and both carry id 13.
	 */
	public static final Opcode ACTOR_OPTION_2 = TYPE_13;
	public static final Opcode ACTOR_OPTION_3 = TYPE_43;
	public static final Opcode ACTOR_OPTION_4 = TYPE_59;
	public static final Opcode ACTOR_OPTION_5 = TYPE_63;
	/**
	 * Built after the static block with groups -1 and 0, so both are created once every TYPE field
	 * is set.
	 */
	static final Opcode CHAT_MESSAGE = new Opcode(117, -1), EXIT_FREE_CAMERA = new Opcode(118, 0); // ids not in the table: chosen free

}
