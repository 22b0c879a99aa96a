/*
 * Evaluates integer, long and bit-level arithmetic opcodes for a script stack machine, and adds a
 * few helpers: a shared cache that can be emptied, a lookup of a component's slot in a host group,
 * and a tile stamp reset when an actor is placed. executeOpcode reads its operands from the shared
 * ScriptStack arrays through the pointers StackPointer.intStackSize, LongStackState.longPointer
 * and Counter.objectStackSize, writes its result back on top and returns 1, or returns 2 for an
 * opcode it does not match. Each pointer is kept in a form that every access multiplies by a fixed
 * constant before indexing. Any RuntimeException raised inside, including the ones thrown for long
 * overflow, leaves wrapped by ErrorHelper.wrapException. sendFrame feeds an actor's stored
 * position into placeObject, which clears the stamp of the tile under it.
 */
package unnamed;

import java.math.BigInteger;
import java.util.ArrayList;

public class ScriptInterpreter extends LinkedNode{
	
	/**
	 * Shared LruCache built with 64 as its argument; resetPool and clearPool both just empty it.
	 */
	static LruCache pool = new LruCache(64);
	static GameCanvas loginBoxSprite;
	static final int STACK_LIMIT = 10+29;
	public static final int OPCODE_BASE = 17;
	public static final int OPCODE_LIMIT = 86;
	
	/**
	 * Same effect as clearPool: the shared pool is emptied.
	 */
	public static void resetPool() {
		pool.clear();
	}
	
	/**
	 * Scans one group of host for the first element whose id, multiplied by -811848167, equals id,
	 * and returns its position. It returns -1 when groupIndex is not below the group count or when
	 * nothing matches. With duplicates the lowest slot wins.
	 */
	public static int indexOfComponent(ScriptHost host , int groupIndex , int id) {
		if (groupIndex >= host.groups.size()) {
			return -1;
		} else {
			ArrayList list = (ArrayList)host.groups.get(groupIndex);
			
			for (int slot = 0; slot < list.size(); slot++) {
				// Each element is cast to IntArrayFactory, so any other element type in the group
				// raises ClassCastException.
				if (-811848167 * ((IntArrayFactory)list.get(slot)).id == id) {
					return slot;
				}
			}

			return -1;
		}
	}
	
	public static void clearPool() {
		pool.clear();
	}
	
	// Places an object at fine x, y of the view: the tile's draw stamp is cleared so it is drawn again with it.
	static void placeObject(CurveHelper view, int x, int y, int slot, int orientation, int guard) {
		// x >> 7 and y >> 7 turn fine coordinates into tile indices at 128 units per tile, so x =
		// 300 gives tile 2. The stamp is written only when containsTile accepts the tile, so
		// out-of-range positions leave tileCycles untouched.
		if (view.containsTile(x >> 7, y >> 7, guard)) {
			view.tileCycles[x >> 7][y >> 7] = -1;
		}
	}

	/**
	 * Multiplies the actor's stored x, z and orientation each by a fixed constant and hands them
	 * to placeObject. Any RuntimeException is wrapped with a fixed label by
	 * ErrorHelper.wrapException and rethrown.
	 */
	static void sendFrame(CurveHelper helper, Actor2 actor, int slot, byte flag) {
		try {
			placeObject(helper, -1254596105 * actor.x, actor.z * -1009984759, slot, actor.orientation * 1559125397, -714968971);
		} catch (RuntimeException e) {
			throw ErrorHelper.wrapException(e, "nn.ay(" + ')');
		}
	}
	
	/**
	 * Tests opcode against each handled value in turn. For two-operand forms, a is the value
	 * pushed first and b the one on top. Every guard check throws IllegalStateException once guard
	 * reaches 65280, so callers must keep guard below that on the checked paths. Returns 1 once an
	 * opcode has run.
	 */
	static int executeOpcode(int opcode, DefinitionCache cache, boolean flag, int guard) {
		try {
			// Addition
			if (4000 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				// The int pointer is lowered first, so a sits at the scaled pointer and b just
				// above it. The later adjustment raises the pointer again, and the result lands in
				// the slot just below it, replacing a.
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int b = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
				// Int addition wraps without any check, unlike the long form under 4037: a =
				// Integer.MAX_VALUE with b = 1 gives Integer.MIN_VALUE.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = b + a;
				return 1;
			}
			
			// Subtraction
			if (4001 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int b = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
				// Operand order matters here: pushing 10 and then 3 leaves 7.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = a - b;
				return 1;
			}
			
			// Multiplication
			if (4002 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int b = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = a * b;
				return 1;
			}
			
			// Division
			if (opcode == 4003) {
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int b = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
				// Java division truncates toward zero: 7 and 2 give 3, and -7 and 2 give -3. A
				// divisor of 0 raises ArithmeticException, which the catch below wraps.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = a / b;
				return 1;
			}
			
			// Random 0 - n-1
			if (4004 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				// A single operand is read from the top slot. The pointer moves down for the read
				// and back up for the push, so the bound is replaced by the result.
				int bound = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				// Math.random lies in [0,1), so a bound of 6 yields 0 to 5. A bound of 0 gives 0,
				// and a negative bound gives a value from bound + 1 up to 0 after truncation.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (int)(Math.random() * (double)bound);
				return 1;
			}
			
			// Random 0 - n
			if (opcode == 4005) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				int max = ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127];
				// Adding 1 to max makes max itself reachable, so max 6 gives 0 to 6.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (int)(Math.random() * (double)(max + 1));
				return 1;
			}
			
			// Interpolation
			if (4006 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				// Five operands are taken at once; the deepest is start and the top is value.
				StackPointer.intStackSize -= 166540797;
				int start = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int end = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
				int inMin = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 2];
				int inMax = ScriptStack.intStack[3 + -776631127 * StackPointer.intStackSize];
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 4];
				// Maps value linearly from inMin..inMax onto start..end with integer division. For
				// example, start 0, end 100, inMin 10, inMax 20 and value 15 give 0 + 5*100/10 =
				// 50. If inMax equals inMin, the division by zero surfaces as a wrapped
				// ArithmeticException.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = start + (value - inMin) * (end - start) / (inMax - inMin);
				return 1;
			}
			
			// Add percentage
			if (opcode == 4007) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int value = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int percent = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				// The percentage part is truncated by integer division: value 200 with percent 15
				// gives 200 + 3000/100 = 230, and value 10 with percent 15 gives 10 + 150/100 =
				// 11.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value + percent * value / 100;
				return 1;
			}
			
			// setbit
			if (4008 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int bit = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				// A bit index outside 0 to 31 falls through to push value unchanged; Java never
				// gets to mask the shift count.
				if (bit >= 0) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					if (bit <= 31) {
						// For example, value 5 with bit 1 gives 5 | 2 = 7.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value | 1 << bit;
						return 1;
					}
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
				return 1;
			}
			
			// Clear bit
			if (opcode == 4009) {
				StackPointer.intStackSize -= 925609778;
				int value = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int bit = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
				if (bit >= 0) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}
					
					if (bit <= 31) {
						// -1 - (1 << bit) is the complement of the one-bit mask, so only that bit
						// is cleared: value 7 with bit 1 gives 5.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value & -1 - (1 << bit);
						return 1;
					}

					if (guard >= 65280) {
						throw new IllegalStateException();
					}
				}
				
				// Reached for bit indices outside 0 to 31, which leave the value untouched.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
				return 1;
			}
			
			// test bit
			if (4010 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int bit = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				if (bit >= 0) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					if (bit <= 31) {
						int[] stack = ScriptStack.intStack;
						int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
						int result;
						// The result is 1 when the bit is set (value 4 with bit 2, for example)
						// and 0 otherwise.
						if (0 != (value & 1 << bit)) {
							if (guard >= 65280) {
								throw new IllegalStateException();
							}

							result = 1;
						} else {
							result = 0;
						}

						stack[index] = result;
						return 1;
					}
					
					if (guard >= 65280) {
						throw new IllegalStateException();
					}
				}
				
				// An out-of-range bit index reports 0, as if the bit were clear.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
				return 1;
			}
			
			// modulo
			if (opcode == 4011) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int b = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
				// Java's remainder takes the sign of a, so -7 and 3 give -1. A b of 0 throws
				// ArithmeticException, which is wrapped below.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = a % b;
				return 1;
			}
			
			// power
			if (opcode == 4012) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int b = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
				// A zero base short-circuits to 0 for every exponent, including 0, where Math.pow
				// would give 1.
				if (0 == a) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}
					
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
				} else {
					// The double result is truncated: 2 and 10 give 1024, while 2 and -1 give 0.5
					// and so 0. Results beyond int range saturate at Integer.MAX_VALUE or
					// Integer.MIN_VALUE under Java's narrowing rules.
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (int)Math.pow((double)a, (double)b);
				}
				
				return 1;
			}
			
			// radical / root
			if (opcode == 4013) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int degree = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
				// A zero radicand yields 0 before the degree is examined, so 0 with degree 0 gives
				// 0 rather than Integer.MAX_VALUE.
				if (value == 0) {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0;
					return 1;
				}
				
				switch (degree) {
					case 0:
						// Degree 0 has no finite root and is mapped to Integer.MAX_VALUE.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = Integer.MAX_VALUE;
						break;
					case 1:
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
						break;
					case 2:
						// Math.sqrt of a negative value is NaN, which casts to 0. The cube-root
						// case keeps the sign, so -27 with degree 3 gives -3.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (int)Math.sqrt((double)value);
						break;
					case 3:
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (int)Math.cbrt((double)value);
						break;
					case 4:
						// Two square roots give the fourth root: 81 becomes 9 and then 3.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (int)Math.sqrt(Math.sqrt((double)value));
						break;
					default:
						// Every other degree, negative ones included, goes through Math.pow with
						// the reciprocal exponent, truncated to int.
						ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (int)Math.pow((double)value, 1.0D / (double)degree);
					}

				return 1;
			}
			
			// binary AND
			if (opcode == 4014) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int b = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = a & b;
				return 1;
			}
			
			// binary OR
			if (opcode == 4015) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int b = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = a | b;
				return 1;
			}
			
			// min
			if (4016 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int b = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				int[] stack = ScriptStack.intStack;
				int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				if (a < b) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}
					
					result = a;
				} else {
					result = b;
				}
				
				stack[index] = result;
				return 1;
			}
			
			// max
			if (opcode == 4017) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int a = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int b = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
				int[] stack = ScriptStack.intStack;
				int index = (StackPointer.intStackSize -= 1684678759) * -776631127 - 1;
				int result;
				if (a > b) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}
					
					result = a;
				} else {
					result = b;
				}
				
				stack[index] = result;
				return 1;
			}
			
			// Scale: value * multiplier / divisor
			if (4018 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				// Takes three operands: value deepest, then divisor, then multiplier on top.
				StackPointer.intStackSize -= -759068981;
				long value = (long)ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				long divisor = (long)ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				long multiplier = (long)ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 2];
				// Widening to long keeps the product exact before the division. For example, value
				// 100000, multiplier 50000 and divisor 1000 give 5000000, where int math would
				// overflow first. The quotient is cast back to int, dropping high bits if it does
				// not fit, and a zero divisor throws ArithmeticException.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = (int)(value * multiplier / divisor);
				return 1;
			}
			
			// hamming weight
			if (4025 == opcode) {
				// The operand is popped, and whatever FrameGroup.bitCount returns is pushed in its
				// place.
				int count = FrameGroup.bitCount(ScriptStack.intStack[(StackPointer.intStackSize -= -1684678759) * -776631127], (byte) -13);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = count;
				return 1;
			}
			
			// invert bit
			if (opcode == 4026) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= 925609778;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int bit = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
				// There is no range check here: Java masks an int shift count to its low five
				// bits, so bit 33 flips bit 1.
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value ^ 1 << bit;
				return 1;
			}
			
			// bit range operation
			if (4027 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= -759068981;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int start = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
				int end = ScriptStack.intStack[2 + -776631127 * StackPointer.intStackSize];
				// BitOps.applyBitRange is used only when both start and end lie in 0 to 31;
				// otherwise value is pushed back unchanged.
				if (start >= 0 && start <= 31) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					if (end >= 0) {
						if (guard >= 65280) {
							throw new IllegalStateException();
						}

						if (end <= 31) {
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = BitOps.applyBitRange(value, start, end, -869934307);
							return 1;
						}
						
						if (guard >= 65280) {
							throw new IllegalStateException();
						}
					}
				}
				
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
				return 1;
			}
			
			// clear bit range
			if (4028 == opcode) {
				StackPointer.intStackSize -= -759068981;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int start = ScriptStack.intStack[-776631127 * StackPointer.intStackSize + 1];
				int end = ScriptStack.intStack[2 + -776631127 * StackPointer.intStackSize];
				// Same 0 to 31 rule as 4027, with ScaledRange.clearBits doing the work.
				if (start >= 0) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					if (start <= 31) {
						if (guard >= 65280) {
							throw new IllegalStateException();
						}

						if (end >= 0) {
							if (guard >= 65280) {
								throw new IllegalStateException();
							}

							if (end <= 31) {
								ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = ScaledRange.clearBits(value, start, end, -2102757038);
								return 1;
							}
							
							if (guard >= 65280) {
								throw new IllegalStateException();
							}
						}
					}
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
				return 1;
			}
			
			// extract
			if (opcode == 4029) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				StackPointer.intStackSize -= -759068981;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int start = ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize];
				int end = ScriptStack.intStack[2 + StackPointer.intStackSize * -776631127];
				if (start >= 0) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					if (start <= 31 && end >= 0) {
						if (guard >= 65280) {
							throw new IllegalStateException();
						}

						if (end <= 31) {
							// Shifting left by 31 - end drops every bit above end. The unsigned
							// shift right by start + shift then drops the bits below start and
							// moves the field down to bit 0. For example, value 208 (binary
							// 11010000) with start 4 and end 7 gives shift 24; 208 << 24 is
							// 0xD0000000, and >>> 28 gives 13.
							int shift = 31 - end;
							ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value << shift >>> start + shift;
							return 1;
						}
					}
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
				return 1;
			}
			
			// set a bit range
			if (4030 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}
				
				// Takes four operands: value deepest, then bits, start, and end on top.
				StackPointer.intStackSize -= 1851219556;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				int bits = ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1];
				int start = ScriptStack.intStack[2 + StackPointer.intStackSize * -776631127];
				int end = ScriptStack.intStack[3 + -776631127 * StackPointer.intStackSize];
				if (start >= 0 && start <= 31 && end >= 0 && end <= 31) {
					// The target range is cleared first, so OR-ing in the new bits replaces the
					// old field instead of merging with it.
					int cleared = ScaledRange.clearBits(value, start, end, -2102757038);
					// bits is capped at whatever Archive3.bitMask returns for the field width end
					// - start + 1, before being shifted into place at start.
					int max = (int)Archive3.bitMask((long)(end - start + 1), -1793925999);
					if (bits > max) {
						if (guard >= 65280) {
							throw new IllegalStateException();
						}

						bits = max;
					}

					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = cleared | bits << start;
					return 1;
				} else {
					ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = value;
					return 1;
				}
			}
			
			// transform the top int in place
			if (4032 == opcode) {
				// The pointer does not move; the top slot is overwritten with LevelType.lookup's
				// return value.
				ScriptStack.intStack[-776631127 * StackPointer.intStackSize - 1] = LevelType.lookup(ScriptStack.intStack[-776631127 * StackPointer.intStackSize - 1], 1484270745);
				return 1;
			}
			
			// transform the top int in place
			if (4033 == opcode) {
				// Same pattern, using CollisionUtil.lookupTable's return value.
				ScriptStack.intStack[-776631127 * StackPointer.intStackSize - 1] = CollisionUtil.lookupTable(ScriptStack.intStack[-776631127 * StackPointer.intStackSize - 1], -1492614063);
				return 1;
			}

			// atan2 angle
			if (4034 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				StackPointer.intStackSize -= 925609778;
				// The deeper operand is passed first to Facing.atan2Angle and the top one second.
				int angle = Facing.atan2Angle(ScriptStack.intStack[-776631127 * StackPointer.intStackSize], ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1], -1865461251);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = angle;
				return 1;
			}

			// Absolute value
			if (4035 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				// Math.abs(Integer.MIN_VALUE) stays Integer.MIN_VALUE because its positive
				// counterpart does not fit in an int.
				ScriptStack.intStack[StackPointer.intStackSize * -776631127 - 1] = Math.abs(ScriptStack.intStack[StackPointer.intStackSize * -776631127 - 1]);
				return 1;
			}

			// string to int, -1 if not accepted
			if (4036 == opcode) {
				// This pops a string and pushes an int. -1 is pushed whenever IntStringHandler.tryParseInt
				// rejects the text.
				String text = (String)ScriptStack.objectStack[(Counter.objectStackSize -= -211521517) * -836183525];
				int result = -1;
				if (IntStringHandler.tryParseInt(text, (byte) 3)) {
					result = Applet.toInt(text, 767254965);
				}

				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = result;
				return 1;
			}

			// Long Addition
			if (4037 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				// The long opcodes work on ScriptStack.longStack through
				// LongStackState.longPointer, which moves independently of the int pointer.
				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				long b = ScriptStack.longStack[1 + LongStackState.longPointer * 867932261];
				long sum = b + a;
				int grew;
				// Without overflow, the sum exceeds a exactly when b is positive, so a mismatch
				// means wrap-around. For example, a = Long.MAX_VALUE with b = 1 wraps to
				// Long.MIN_VALUE; grew is 0 and positive is 1, so the method throws.
				if (sum > a) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					grew = 1;
				} else {
					grew = 0;
				}

				int positive;
				if (b > 0L) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					positive = 1;
				} else {
					positive = 0;
				}

				if (grew != positive) {
					// This empty-message exception is caught below and wrapped like any other
					// failure. Nothing is pushed, although the long pointer has already been
					// lowered.
					throw new RuntimeException("");
				} else {
					ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = sum;
					return 1;
				}
			}

			// Long Subtraction
			if (opcode == 4038) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[867932261 * LongStackState.longPointer];
				long b = ScriptStack.longStack[1 + LongStackState.longPointer * 867932261];
				long difference = a - b;
				int grew;
				// Without overflow, a - b exceeds a exactly when b is negative. For example, a =
				// Long.MIN_VALUE with b = 1 wraps to Long.MAX_VALUE; grew is 1 and negative is 0,
				// so it throws.
				if (difference > a) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					grew = 1;
				} else {
					grew = 0;
				}

				int negative;
				if (b < 0L) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					negative = 1;
				} else {
					negative = 0;
				}

				if (grew != negative) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					throw new RuntimeException("");
				} else {
					ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = difference;
					return 1;
				}
			}

			// Long Multiplication
			if (opcode == 4039) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				long b = ScriptStack.longStack[LongStackState.longPointer * 867932261 + 1];
				long product = b * a;
				if (b != 0L) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					// Dividing the wrapped product by b gives back a only when no overflow
					// happened. For example, a = 2^62 with b = 4 wraps to 0, and 0 / 4 is not a,
					// so it throws. When b is 0 the test is skipped, because the product is then
					// 0.
					if (product / b != a) {
						if (guard >= 65280) {
							throw new IllegalStateException();
						}

						throw new RuntimeException("");
					}
				}

				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = product;
				return 1;
			}

			// Long Division
			if (opcode == 4040) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				long b = ScriptStack.longStack[LongStackState.longPointer * 867932261 + 1];
				// Long division truncates toward zero; a b of 0 throws ArithmeticException, which
				// is wrapped below.
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = a / b;
				return 1;
			}

			// Long Minimum
			if (4041 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				long b = ScriptStack.longStack[867932261 * LongStackState.longPointer + 1];
				long[] stack = ScriptStack.longStack;
				int index = (LongStackState.longPointer += 432101741) * 867932261 - 1;
				long result;
				if (a < b) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					result = a;
				} else {
					result = b;
				}

				stack[index] = result;
				return 1;
			}

			// Long Maximum
			if (4042 == opcode) {
				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				long b = ScriptStack.longStack[LongStackState.longPointer * 867932261 + 1];
				long[] stack = ScriptStack.longStack;
				int index = (LongStackState.longPointer += 432101741) * 867932261 - 1;
				long result;
				if (a > b) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					result = a;
				} else {
					result = b;
				}

				stack[index] = result;
				return 1;
			}

			// Long Scale: value * multiplier / divisor
			if (opcode == 4043) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				// Takes three long operands, value deepest, then divisor, then multiplier on top,
				// as BigInteger so the product cannot overflow.
				LongStackState.longPointer -= 1296305223;
				BigInteger value = BigInteger.valueOf(ScriptStack.longStack[867932261 * LongStackState.longPointer]);
				BigInteger divisor = BigInteger.valueOf(ScriptStack.longStack[867932261 * LongStackState.longPointer + 1]);
				BigInteger multiplier = BigInteger.valueOf(ScriptStack.longStack[2 + LongStackState.longPointer * 867932261]);
				// A zero divisor ends in a RuntimeException either from this test or from divide,
				// and both reach the wrapper below.
				if (BigInteger.ZERO == divisor) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					throw new RuntimeException("");
				} else {
					BigInteger result = value.multiply(multiplier).divide(divisor);
					// The quotient is pushed only if it fits in a long. For example, value
					// Long.MAX_VALUE with multiplier 2 and divisor 4 would overflow as a long
					// product, but gives 2^62 - 1 here, which fits.
					if (result.compareTo(BigInteger.valueOf(Long.MIN_VALUE)) >= 0) {
						if (guard >= 65280) {
							throw new IllegalStateException();
						}

						if (result.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) <= 0) {
							ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = result.longValue();
							return 1;
						}
					}

					throw new RuntimeException("");
				}
			}

			// Integer to Long
			if (4044 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				// Pops one int and pushes it onto the long stack, sign-extended, so -1 stays -1.
				StackPointer.intStackSize -= -1684678759;
				int value = ScriptStack.intStack[StackPointer.intStackSize * -776631127];
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = (long)value;
				return 1;
			}

			// long set bit
			if (opcode == 4047) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				// The operands are mixed: the long value comes from the long stack and the bit
				// index from the int stack, each taken by lowering its own pointer.
				LongStackState.longPointer -= 432101741;
				StackPointer.intStackSize -= -1684678759;
				long value = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				int bit = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				// A long shift masks its count to the low six bits, so bit 64 sets bit 0. The 1L
				// matters, since 1 << bit would be an int shift.
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = value | 1L << bit;
				return 1;
			}

			// long clear bit
			if (4048 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 432101741;
				StackPointer.intStackSize -= -1684678759;
				long value = ScriptStack.longStack[867932261 * LongStackState.longPointer];
				int bit = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				// -1L - (1L << bit) is the complement of the one-bit mask, so only that bit is
				// cleared.
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = value & -1L - (1L << bit);
				return 1;
			}

			// long test bit
			if (4049 == opcode) {
				// The long pointer is only lowered, so the long is consumed, while the 1 or 0
				// result goes onto the int stack.
				LongStackState.longPointer -= 432101741;
				StackPointer.intStackSize -= -1684678759;
				long value = ScriptStack.longStack[867932261 * LongStackState.longPointer];
				int bit = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = 0L != (value & 1L << bit) ? 1 : 0;
				return 1;
			}

			// long population count
			if (opcode == 4050) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				// The count from ObjectDefinition.countBits is pushed onto the int stack, not the long stack.
				int count = ObjectDefinition.countBits(ScriptStack.longStack[(LongStackState.longPointer -= 432101741) * 867932261]);
				ScriptStack.intStack[(StackPointer.intStackSize -= 1684678759) * -776631127 - 1] = count;
				return 1;
			}

			// Long Invert Bit
			if (4051 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 432101741;
				StackPointer.intStackSize -= -1684678759;
				long value = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				int bit = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				// Shift masking to six bits applies here as well, so bit 70 flips bit 6.
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = value ^ 1L << bit;
				return 1;
			}

			// Long bit range operation
			if (4052 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 432101741;
				StackPointer.intStackSize -= 925609778;
				long value = ScriptStack.longStack[867932261 * LongStackState.longPointer];
				// Both bounds pass through ClientHolder.clamp with 0 and 63 before use, and an end
				// below start throws instead of pushing.
				int start = ClientHolder.clamp(0, 63, ScriptStack.intStack[-776631127 * StackPointer.intStackSize], 1238570922);
				int end = ClientHolder.clamp(0, 63, ScriptStack.intStack[StackPointer.intStackSize * -776631127 + 1], -120784447);
				if (end < start) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					throw new RuntimeException("");
				} else {
					// SpotAnimation2.packBits receives the value with the adjusted bounds, and its
					// result replaces the long operand.
					ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = SpotAnimation2.packBits(value, start, end, -1237309588);
					return 1;
				}
			}

			// Long Clear Bit Range
			if (opcode == 4053) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 432101741;
				StackPointer.intStackSize -= 925609778;
				long value = ScriptStack.longStack[867932261 * LongStackState.longPointer];
				// Bounds are handled as in 4052, and Handle2.clearBits is then applied to the
				// range.
				int start = ClientHolder.clamp(0, 63, ScriptStack.intStack[StackPointer.intStackSize * -776631127], 711851167);
				int end = ClientHolder.clamp(0, 63, ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127], -237855636);
				if (end < start) {
					throw new RuntimeException("");
				} else {
					ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = Handle2.clearBits(value, start, end, (byte) 119);
					return 1;
				}
			}

			// Long Extract
			if (4054 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 432101741;
				StackPointer.intStackSize -= 925609778;
				long value = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				int start = ClientHolder.clamp(0, 63, ScriptStack.intStack[-776631127 * StackPointer.intStackSize], -172100352);
				int end = ClientHolder.clamp(0, 63, ScriptStack.intStack[1 + -776631127 * StackPointer.intStackSize], 635432924);
				if (end < start) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}
					
					throw new RuntimeException("");
				} else {
					// The same shift method as 4029, widened to 64 bits. For example, value 0xF0
					// with start 4 and end 7 gives shift 56; 0xF0L << 56 is 0xF000000000000000,
					// and >>> 60 gives 15.
					int shift = 63 - end;
					ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = value << shift >>> start + shift;
					return 1;
				}
			}

			// Long Modulus
			if (4055 == opcode) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				long b = ScriptStack.longStack[LongStackState.longPointer * 867932261 + 1];
				// The long remainder takes the sign of a; a b of 0 throws ArithmeticException.
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = a % b;
				return 1;
			}

			// Long Binary AND (&)
			if (opcode == 4056) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[867932261 * LongStackState.longPointer];
				long b = ScriptStack.longStack[1 + LongStackState.longPointer * 867932261];
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = a & b;
				return 1;
			}

			// Long Binary OR
			if (opcode == 4057) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 864203482;
				long a = ScriptStack.longStack[867932261 * LongStackState.longPointer];
				long b = ScriptStack.longStack[1 + LongStackState.longPointer * 867932261];
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = a | b;
				return 1;
			}

			// Long Bitwise complement
			if (opcode == 4058) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				LongStackState.longPointer -= 432101741;
				long value = ScriptStack.longStack[867932261 * LongStackState.longPointer];
				// ~value flips every bit, so 0 becomes -1 and 5 becomes -6.
				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = ~value;
				return 1;
			}

			// Long Set bit range
			if (opcode == 4059) {
				if (guard >= 65280) {
					throw new IllegalStateException();
				}

				// Two ints (start, then end on top) and two longs (value, then bits on top) are
				// popped, and start and end are passed to the helpers as given.
				StackPointer.intStackSize -= 925609778;
				LongStackState.longPointer -= 864203482;
				long value = ScriptStack.longStack[LongStackState.longPointer * 867932261];
				long bits = ScriptStack.longStack[LongStackState.longPointer * 867932261 + 1];
				int start = ScriptStack.intStack[-776631127 * StackPointer.intStackSize];
				int end = ScriptStack.intStack[1 + StackPointer.intStackSize * -776631127];
				long cleared = Handle2.clearBits(value, start, end, (byte) 80);
				// The cap from Archive3.bitMask for width end - start + 1 bounds bits before it is
				// shifted to start and OR-ed into the cleared value.
				long max = Archive3.bitMask((long) (end - start + 1), -1793925999);
				if (bits > max) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					bits = max;
				}

				ScriptStack.longStack[(LongStackState.longPointer += 432101741) * 867932261 - 1] = cleared | bits << start;
				return 1;
			}
		} catch (RuntimeException e) {
			// Every RuntimeException from the branches leaves through this wrapper with a fixed
			// label, including the overflow and division errors and the IllegalStateException from
			// guard checks.
			throw ErrorHelper.wrapException(e, "nn.bp(" + ')');
		}
		// Reached when no branch matches (4019 to 4024, 4031, 4045 and 4046, for example), telling
		// the caller the opcode was not handled here.
		return 2;
	}
	
	/**
	 * Construction always throws Error, so the class is used through its static members.
	 */
	ScriptInterpreter() throws Throwable {
		throw new Error();
	}
}
