package unnamed;

public class DefinitionDecoder {

	public int flags = 0;
	public int[] values;
	public int position;
	static final int DEFAULT_SIZE = 12;
	public static final int DEFAULT_LIMIT = 13;

	public static void decodeProperty(ItemDefinition definition, ByteBuffer buffer, int opcode) {
		// Dereferences a null definition on purpose so it fails with a NullPointerException
		if (definition == null)
			definition.getId();

		// An opcode with no case here reads nothing, so the buffer is not advanced past any
		// payload it carries.
		switch (opcode) {
			case 2:
				definition.opcode2Text = ByteBuffer.readCStringStatic2(buffer, 303510035);
				break;
			case 3:
				definition.opcode3Text = ByteBuffer.readCStringStatic2(buffer, 528637369);
				break;
			case 4:
				definition.zoom2d = buffer.readUShort(504163761) * 2076995877;
				break;
			case 5:
				definition.opcode5Value = buffer.readUShort(565418536) * 1682079894;
				break;
			case 6:
				definition.angleY2d = buffer.readUShort(1528879136) * -646331283;
				break;
			case 7:
				definition.opcode7Value = buffer.readUShort(1096952881) * -350346303;
				if (definition.opcode7Value * 790671330 > 52258336)
					definition.opcode7Value -= 385548288;
				break;
			case 8:
				definition.offsetY2d = buffer.readUShort(335581345) * 2057930091;
				if (definition.offsetY2d * 265715523 > 1814783818)
					definition.offsetY2d -= -66525686;
				break;
			case 9:
				// The string is read and thrown away only to move the buffer past it.
				ByteBuffer.readCStringStatic2(buffer, 1814854206);
				break;
			case 11:
				definition.opcode11Value = 1056997492;
				break;
			case 12:
				definition.opcode12Value = buffer.readInt((byte) -9) * 534690147;
				break;
			case 13:
				definition.opcode13Value = buffer.readUByte((byte) -6) * 16207943;
				break;
			case 14:
				definition.modelId = buffer.readUByte((byte) 10) * 1685185171;
				break;
			case 15:
				// Opcodes 11, 15, 16 and 65 carry no payload and only set fields.
				definition.opcode15Flag = false;
				break;
			case 16:
				definition.opcode16Flag = true;
				break;
			case 27:
				definition.rank = buffer.readUByte((byte) -78) * -350119123;
				break;
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 200:
			case 201:
			case 202:
				// The opcode is passed along so one decoder can handle all eight opcodes.
				decodeOptionRange(definition, buffer, opcode);
				break;
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
				// Opcodes 35 to 39 go to options slots 0 to 4.
				definition.options[opcode - 35] = ByteBuffer.readCStringStatic2(buffer, -2040710961);
				break;
			case 40: {
				// Both arrays get the same length from one count byte, so a count of 0 leaves them
				// empty rather than null. Pairs are read as from, then to.
				int count = buffer.readUByte((byte) 1);
				definition.opcode40From = new short[count];
				definition.opcode40To = new short[count];
				for (int index = 0; index < count; ++index) {
					// The short cast keeps the low 16 bits, so a value above 32767 is stored as a
					// negative short.
					definition.opcode40From[index] = (short) buffer.readUShort(1970113158);
					definition.opcode40To[index] = (short) buffer.readUShort(1348431331);
				}
			}
			break;
			case 41: {
				int count = buffer.readUByte((byte) -62);
				definition.opcode41From = new short[count];
				definition.opcode41To = new short[count];
				for (int index = 0; index < count; ++index) {
					definition.opcode41From[index] = (short) buffer.readUShort(1331351920);
					definition.opcode41To[index] = (short) buffer.readUShort(2141520340);
				}
			}
			break;
			case 42:
				definition.opcode42Value = buffer.readByteRaw(852782) * -1080749193;
				break;
			case 43: {
				int group = buffer.readUByte((byte) 1);
				// The table is created once and kept across later opcode 43 records, so several
				// groups can be filled one record at a time.
				if (null == definition.subOptions) {
					definition.subOptions = new String[5][];
				}
				boolean valid = group >= 0 && group < 5;
				if (valid && definition.subOptions[group] == null) {
					definition.subOptions[group] = new String[20];
				}
				// Option byte 0 ends the list, and any other byte is the option plus one, followed
				// by its string. Every string is read even when the group or option is out of
				// range, so the buffer stays aligned, but only options 0 to 19 of groups 0 to 4
				// are stored.
				while (true) {
					int option = buffer.readUByte((byte) -36) - 1;
					if (-1 == option) {
						break;
					}
					String text = ByteBuffer.readCStringStatic2(buffer, 353634412);
					if (valid && option >= 0 && option < 20) {
						definition.subOptions[group][option] = text;
					}
				}
			}
			break;
			case 44:
				definition.opcode44Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, -98468604) * -1838608271;
				break;
			case 45:
				definition.idA = buffer.readValueByType(SizeLookup.DEFAULT.backend, -1196123923) * 1218323753;
				// Opcodes 45 and 48 read one extra byte after their value.
				definition.opcode45Extra = buffer.readUByte((byte) -1) * 1251040907;
				break;
			case 46:
				definition.opcode46Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1769633179) * -1614054239;
				break;
			case 47:
				definition.opcode47Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, -1966516819) * -1524690295;
				break;
			case 48:
				definition.opcode48Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1525012021) * -1361168579;
				definition.opcode48Extra = buffer.readUByte((byte) -44) * -1601699073;
				break;
			case 49:
				definition.altB = buffer.readValueByType(SizeLookup.DEFAULT.backend, -599338384) * -414247325;
				break;
			case 50:
				definition.opcode50Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1275819713) * -759761429;
				break;
			case 51:
				definition.opcode51Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, -650363485) * 1915106133;
				break;
			case 52:
				definition.opcode52Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, -687935059) * 2061500933;
				break;
			case 53:
				definition.opcode53Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, -200132060) * 1287185963;
				break;
			case 54:
				definition.opcode54Value = buffer.readValueByType(SizeLookup.DEFAULT.backend, 1040955331) * -939010661;
				break;
			case 65:
				definition.opcode65Primary = true;
				definition.opcode65Secondary = true;
				break;
			case 75:
				definition.displayIndex = buffer.readSignedShort(1156269875) * -1302831985;
				break;
			case 94:
				definition.weight = buffer.readUShort(344705360) * 1910353587;
				break;
			case 95:
				definition.angleZ2d = buffer.readUShort(451201225) * -333011737;
				break;
			case 97:
				definition.opcode97Value = buffer.readUShort(473332920) * 1192826200;
				break;
			case 98:
				definition.opcode98Value = buffer.readUShort(1589149385) * -1287084781;
				break;
			case 100:
			case 101:
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
			case 107:
			case 108:
			case 109: {
				if (definition.opcode100Keys == null) {
					definition.opcode100Keys = new int[10];
					definition.opcode100Values = new int[10];
				}
				definition.opcode100Keys[opcode - 100] = buffer.readUShort(2061055317);
				definition.opcode100Values[opcode - 100] = buffer.readUShort(490904188);
			}
			break;
			case 110:
				definition.opcode110Value = buffer.readUShort(1904553756) * 381620189;
				break;
			case 111:
				definition.opcode111Value = buffer.readUShort(1179666740) * -469944551;
				break;
			case 112:
				definition.opcode112Value = buffer.readUShort(632183493) * -1350849817;
				break;
			case 113:
				definition.opcode113Value = buffer.readByteRaw(49321848) * -411258723;
				break;
			case 114:
				definition.opcode114Value = buffer.readByteRaw(1656500356) * 2112376819;
				break;
			case 115:
				definition.opcode115Value = buffer.readUByte((byte) -71) * -417192249;
				break;
			case 139:
				definition.opcode139Value = buffer.readUShort(852760291) * -1229662703;
				break;
			case 140:
				definition.overlayTemplateId = buffer.readUShort(1053678384) * 2082767501;
				break;
			case 148:
				definition.underlayLinkedId = buffer.readUShort(605451425) * -316488611;
				break;
			case 149:
				definition.opcode149Value = buffer.readUShort(1280295229) * 1157861265;
				break;
			case 249:
				// The current list is passed in and the result replaces it.
				definition.lookup = SortedOfferList.decodeList(buffer, definition.lookup, (byte) 117);
				break;
		}
	}

	public DefinitionDecoder() {
		position = 0;
	}

	/**
	 * Quicksort of keys over low to high inclusive, moving each value along with its key. Any
	 * guard other than the expected constant returns without sorting.
	 */
	public static void sortPairs(String[] keys, Object[] values, int low, int high, int guard) {
		try {
			if (low < high) {
				int store = low;
				// The middle element is the pivot and is swapped to high before partitioning.
				int mid = (low + high) / 2;
				String pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				Object pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				for (int index = low; index < high; ++index) {
					if (guard != 1669446353)
						return;
					// With a null pivot every element goes to the left side, and a null key never
					// moves left otherwise.
					if (pivot == null || (guard == 1669446353 && keys[index] != null && keys[index].compareTo(pivot) < (index & 0x1))) {
						String swapKey = keys[index];
						keys[index] = keys[store];
						keys[store] = swapKey;
						Object swapValue = values[index];
						values[index] = values[store];
						values[store++] = swapValue;
					}
				}
				// The pivot goes to its final slot at store and is left out of both recursive
				// calls.
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				sortPairs(keys, values, low, store - 1, 1669446353);
				sortPairs(keys, values, store + 1, high, 1669446353);
			}
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wn.ae(" + ')');
		}
	}

	public static IntLongObjArray wrapLongs(long[] longs, short check) {
		try {
			IntLongObjArray result = new IntLongObjArray(ArrayKind.LONG, false);
			// The given array itself is stored, and both size and capacity come from its length,
			// so a null array fails here and is rethrown wrapped.
			result.longData = longs;
			result.size = -69344095 * longs.length;
			result.capacity = longs.length * -1841794027;
			return result;
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "wn.ax(" + ')');
		}
	}


	/**
	 * Opcodes 30 to 34 carry the ground options 0 to 4, one string each, as 35 to 39 carry the
	 * options; 200 to 202 carry one string each too, which is read past and not kept.
	 */
	static void decodeOptionRange(ItemDefinition definition, ByteBuffer buffer, int opcode) {
		String text = ByteBuffer.readCStringStatic2(buffer, -2040710961);
		if (opcode >= 30 && opcode <= 34) {
			definition.groundOptions[opcode - 30] = text;
		}
	}
}
