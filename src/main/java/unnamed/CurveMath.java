/*
 * Evaluates keyframe curves at a time value and fits the per-segment cubic coefficients that the
 * evaluation reads back. Each evaluate method first handles the empty, before-first-key and
 * after-last-key cases. Times outside the keys go to evaluateWrapped, which folds them back into
 * the key range or extrapolates linearly. Inside the range, the segment from findNodeAt is either
 * held, stepped, or evaluated from coefficients cached in the curve's fields; these are rebuilt
 * only while curve.dirty is set. Looping curves cache a time cubic and a value cubic of a Bezier
 * segment, solved with Polynomial.findRoots, and other curves cache one cubic in raw time from
 * computeQuadratic.
 */
package unnamed;

public class CurveMath {

	/**
	 * Upper bound on the first normalized handle time in the clamp; past it both handles are reset
	 * to just under 4/3 and 1/3.
	 */
	static final float fourThirds = 1.3333334F;
	/**
	 * Spacing between 1.0F and the next float (2^-23), used as the tolerance margin in the handle
	 * clamps.
	 */
	public static final float epsilon = Math.ulp(1.0F);

	static final float oneThird = 0.33333334F;
	public static final float twoEpsilon = 2.0F * CurveMath.epsilon;

	// keeps the two normalized handle times in the range where x(t) of the Bezier stays monotonic
	static void clampHandles(float[] handles)
	{
		// Works on the second handle as its distance from the end, 1 - t2, so both handles are
		// measured inward from their own key.
		handles[1] = 1.0F - handles[1];
		if (handles[0] < 0.0F) handles[0] = 0.0F;
		if (handles[1] < 0.0F) handles[1] = 0.0F;
		if ((handles[0] > 1.0F) || (handles[1] > 1.0F))
		{
			// Equals h1² + (h0 - 2)·h1 + (h0 - 1)², a quadratic in the flipped second handle h1;
			// the handles are adjusted only when it is at least about zero.
			float f0 = (handles[1] - 2.0F) * handles[1] + handles[0] * (handles[0] - 2.0F + handles[1]) + 1.0F;
			if (f0 + epsilon > 0.0F)
				if (handles[0] + epsilon < fourThirds)
				{
					float f1 = handles[0] - 2.0F;
					float f2 = handles[0] - 1.0F;
					// Roots of that quadratic in h1; the discriminant (h0-2)² - 4(h0-1)² stays
					// non-negative while h0 is below 4/3, which the check above ensures. Example:
					// h0 = 1.2, h1 = 1.0 gives f0 = 0.24 and roots 0.7464 and 0.0536.
					float f3 = (float) Math.sqrt((f1 * f1) - (f2 * (f2 * 4.0F)));
					float f4 = 0.5F * (-f1 + f3);
					float f5 = 0.5F * (-f1 - f3);
					// Pulls h1 inside the roots by epsilon; in the example 1.0 becomes about
					// 0.7464, so the restored second handle is about 0.2536.
					if (handles[1] + epsilon > f4) handles[1] = (f4 - epsilon);
					else if (handles[1] < f5 + epsilon) handles[1] = (f5 + epsilon);
				} else
				{
					// Once h0 reaches 4/3 no root interval remains, so both handles are pinned to
					// fixed values just under 4/3 and 1/3.
					handles[0] = (fourThirds - epsilon);
					handles[1] = (oneThird - epsilon);
				}

		}
		// Flips h1 back, leaving the array in the caller's normal 0-to-1 time layout.
		handles[1] = 1.0F - handles[1];
	}

	/**
	 * Returns the curve's value at time: 0 for a null or empty curve, the held or wrapped value
	 * outside the keys, the first key's value when hasTangents is set, and otherwise the value of
	 * the segment starting at the node found for time.
	 */
	static float evaluateCurve(KeyframeCurve curve, float time)
	{
		if ((curve == null) || (curve.nodeCount(1835446968) == 0))
		{
			return 0.0F;
		}

		// Before the first key: with endHandle NONE the first key's value is held, any other
		// setting goes through evaluateWrapped with tangent set to true.
		if (time < curve.nodes[0].index * 157988587)
		{
			if (SceneLevel.NONE == curve.endHandle) return curve.nodes[0].minY;
			return CurveMath.evaluateWrapped(curve, time, true);
		}

		// After the last key, startHandle picks between holding the last value and evaluateWrapped
		// with tangent false.
		if (time > curve.nodes[curve.nodeCount(1214876835) - 1].index * 157988587)
		{
			if (curve.startHandle == SceneLevel.NONE) return curve.nodes[curve.nodeCount(2035609556) - 1].minY;
			return CurveMath.evaluateWrapped(curve, time, false);
		}
		if (curve.hasTangents)
		{
			return curve.nodes[0].minY;
		}

		// Node whose segment covers time; a null result falls through to the final return of 0.
		BoundsReader node = KeyframeCurve.findNodeAt(curve, time, 775483294);
		boolean done = false;
		if(node != null) {
			boolean isStepped = false;
			// zero tangents hold the node's value; tangents at Float.MAX_VALUE make a stepped key
			if ((node.maxZ == 0.0F) && (node.maxY == 0.0F))
				done = true;
			else if ((Float.MAX_VALUE == node.maxZ)
					&& (node.maxY == Float.MAX_VALUE))
				isStepped = true;
			else if (null != node.child)
			{
				// Coefficients are rebuilt only while dirty is set and the flag is then cleared,
				// so later calls reuse the fields stored by the last rebuild.
				if (curve.dirty)
				{
					float x1 = node.index * 157988587;
					float y1 = node.minY;
					// Outgoing Bezier control point, one third along the node's tangent (maxZ in
					// time, maxY in value).
					float controlx1 = x1+ oneThird * node.maxZ;
					float controly1 = y1+ oneThird * node.maxY;

					float x2 = node.child.index * 157988587;
					float y2 = node.child.minY;
					// Incoming control point of the next key, one third back along its tangent
					// (minZ in time, maxX in value).
					float controlx2 = x2 - oneThird * node.child.minZ;
					float controly2 = y2 - oneThird * node.child.maxX;

					if (curve.looping)
					{
						float cx2clamp = controlx2;
						float controly2clamp = controly2;
						float controlx1clamp = controlx1;
						float controly1clamp = controly1;
						if (null != curve)
						{
							float delta = x2 - x1;
							// A segment of zero length leaves every cached coefficient as it was.
							if (0.0F != delta)
							{
								float[] tparams = new float[2];
								// Control times normalized to the segment, so the time curve runs
								// 0, t1, t2, 1.
								tparams[0] = ((controlx1 - x1) / delta);
								tparams[1] = ((controlx2 - x1) / delta);
								// reversed marks the evenly spaced case where x(t) = t; e.g. x1 =
								// 0, x2 = 3 and tangents of 3 put the controls at 1 and 2, giving
								// 1/3 and 2/3, so evaluation can skip the root solve.
								curve.reversed = ((oneThird == tparams[0]) && (0.6666667F == tparams[1]));
								float f1 = tparams[0];
								float f2 = tparams[1];
								// Keeps t1 at least 0 and t2 at most 1 before the further clamp;
								// f1 and f2 keep the unclamped times for rescaling below.
								if (tparams[0] < 0.0F) tparams[0] = 0.0F;
								if (tparams[1] > 1.0F) tparams[1] = 1.0F;
								if ((tparams[0] > 1.0F) || (tparams[1] < -1.0F)) clampHandles(tparams);
								// When a handle time moved, its value offset is scaled by the same
								// ratio so the handle keeps its direction from its own key.
								if (tparams[0] != f1)
								{
									controlx1clamp = x1 + delta * tparams[0];
									if (f1 != 0.0F) controly1clamp = y1 + tparams[0] * (controly1 - y1) / f1;
								}
								if (f2 != tparams[1])
								{
									cx2clamp = x1 + delta * tparams[1];
									if (1.0F != f2) controly2clamp = y2 - ((1.0F - tparams[1]) * (y2 - controly2) / (1.0F - f2));
								}
								curve.bias = x1;
								curve.offset = x2;
								// time polynomial of the normalized Bezier with control times 0, t1, t2, 1
								float t1MinusT0 = tparams[0] - 0.0F;
								float t2MinusT1 = tparams[1] - tparams[0];
								float t3MinusT2 = 1.0F - tparams[1];
								float secondDifference = t2MinusT1 - t1MinusT0;
								// Power form of x(t) = 3a·t + 3(b-2a)·t² + (1-3b+3a)·t³ for
								// control times a, b: rangeMax holds t³, gain t², tension t and
								// scale the constant 0. With a = 1/3, b = 2/3 this reduces to x =
								// t.
								curve.rangeMax = t3MinusT2 - t2MinusT1 - secondDifference;
								curve.gain = secondDifference + secondDifference + secondDifference;
								curve.tension = t1MinusT0 + t1MinusT0 + t1MinusT0;
								curve.scale = 0.0F;
								// Value cubic of the same Bezier, built from the start value, the
								// possibly rescaled control values and the end value.
								CurveMath.setPolynomialCoefficients(y1, controly1clamp, controly2clamp, y2, curve);
							}
						}
					} else
					{
						// Non-looping segments get a cubic in raw time from x1 rather than a
						// Bezier parameter.
						CurveMath.computeQuadratic(curve, x1, controlx1, controlx2, x2, y1,
								controly1, controly2, y2, -2112940821);
					}
					curve.dirty = false;
				}
			} else done = true;
			if (done) return node.minY;
			if (isStepped) {
				// Stepped keys return the key's own value exactly at its time or when it is the
				// last key, and the next key's value otherwise.
				if ((157988587 * node.index == time) || (node.child == null)) return node.minY;
				return node.child.minY;
			}
			if (curve.looping)
			{
				float value;
				if (curve == null) value = 0.0F;
				else
				{
					float linearT;
					// Exact endpoint matches give 0 and 1 directly, avoiding rounding in the
					// division.
					if (curve.bias == time) linearT = 0.0F;
					else if (time == curve.offset) linearT = 1.0F;
					else linearT = (time - curve.bias) / (curve.offset - curve.bias);
					float t;
					if (curve.reversed) t = linearT;
					else
					{
						// solve x(t) = linearT for t in [0, 1]
						float[] coefficients = new float[4];
						coefficients[3] = curve.rangeMax;
						coefficients[2] = curve.gain;
						coefficients[1] = curve.tension;
						coefficients[0] = curve.scale - linearT;
						float[] roots = new float[5];
						// Solves x(t) - linearT = 0 over [0, 1]; only a single root is accepted,
						// any other root count falls back to t = 0, which yields the segment's
						// start value.
						if (1 == Polynomial.findRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots)) t = roots[0];
						else t = 0.0F;
					}
					// Horner form of rangeMin + finalValue·t + damping·t² + afterValue·t³.
					value = curve.rangeMin + (curve.finalValue + t * (t * curve.afterValue + curve.damping)) * t;
				}
				return value;
			}
			float value;
			if (curve == null) value = 0.0F;
			else
			{
				float relative = time - curve.bias;
				// Horner form of rangeMax + gain·r + tension·r² + scale·r³ with r measured from
				// the segment start stored in bias.
				value = curve.rangeMax + ((curve.scale * relative + curve.tension) * relative + curve.gain) * relative;
			}
			return value;
		}
		return 0.0F;
	}

	/**
	 * Runs the same steps as evaluateCurve: range checks, segment lookup, cached coefficient
	 * rebuild and evaluation.
	 */
	static float evaluateTangent(KeyframeCurve curve, float time)
	{
		if ((curve == null) || (curve.nodeCount(735368118) == 0))
		{
			return 0.0F;
		}

		if (time < curve.nodes[0].index * 157988587)
		{
			if (SceneLevel.NONE == curve.endHandle) return curve.nodes[0].minY;
			return CurveMath.evaluateWrapped(curve, time, true);
		}

		if (time > curve.nodes[curve.nodeCount(327291017) - 1].index * 157988587)
		{
			if (curve.startHandle == SceneLevel.NONE) return curve.nodes[curve.nodeCount(1292937434) - 1].minY;
			return CurveMath.evaluateWrapped(curve, time, false);
		}
		if (curve.hasTangents)
		{
			return curve.nodes[0].minY;
		}

		BoundsReader node = KeyframeCurve.findNodeAt(curve, time, -1386375084);
		boolean done = false;
		if(node != null) {
			boolean isStepped = false;
			// zero tangents hold the node's value; tangents at Float.MAX_VALUE make a stepped key
			if ((node.maxZ == 0.0F) && (node.maxY == 0.0F))
				done = true;
			else if ((Float.MAX_VALUE == node.maxZ)
					&& (node.maxY == Float.MAX_VALUE))
				isStepped = true;
			else if (null != node.child)
			{
				if (curve.dirty)
				{
					float x1 = node.index * 157988587;
					float y1 = node.minY;
					float controlx1 = x1+ oneThird * node.maxZ;
					float controly1 = y1+ oneThird * node.maxY;

					float x2 = node.child.index * 157988587;
					float y2 = node.child.minY;
					float controlx2 = x2 - oneThird * node.child.minZ;
					float controly2 = y2 - oneThird * node.child.maxX;

					if (curve.looping)
					{
						float cx2clamp = controlx2;
						float controly2clamp = controly2;
						float controlx1clamp = controlx1;
						float controly1clamp = controly1;
						if (null != curve)
						{
							float delta = x2 - x1;
							if (0.0F != delta)
							{
								float[] tparams = new float[2];
								tparams[0] = ((controlx1 - x1) / delta);
								tparams[1] = ((controlx2 - x1) / delta);
								// Float equality here relies on the control times rounding to
								// exactly the literals 1/3 and 2/3.
								curve.reversed = ((oneThird == tparams[0]) && (0.6666667F == tparams[1]));
								float f1 = tparams[0];
								float f2 = tparams[1];
								if (tparams[0] < 0.0F) tparams[0] = 0.0F;
								if (tparams[1] > 1.0F) tparams[1] = 1.0F;
								if ((tparams[0] > 1.0F) || (tparams[1] < -1.0F)) clampHandles(tparams);
								if (tparams[0] != f1)
								{
									controlx1clamp = x1 + delta * tparams[0];
									if (f1 != 0.0F) controly1clamp = y1 + tparams[0] * (controly1 - y1) / f1;
								}
								if (f2 != tparams[1])
								{
									cx2clamp = x1 + delta * tparams[1];
									if (1.0F != f2) controly2clamp = y2 - ((1.0F - tparams[1]) * (y2 - controly2) / (1.0F - f2));
								}
								curve.bias = x1;
								curve.offset = x2;
								// time polynomial of the normalized Bezier with control times 0, t1, t2, 1
								float t1MinusT0 = tparams[0] - 0.0F;
								float t2MinusT1 = tparams[1] - tparams[0];
								float t3MinusT2 = 1.0F - tparams[1];
								float secondDifference = t2MinusT1 - t1MinusT0;
								curve.rangeMax = t3MinusT2 - t2MinusT1 - secondDifference;
								curve.gain = secondDifference + secondDifference + secondDifference;
								curve.tension = t1MinusT0 + t1MinusT0 + t1MinusT0;
								curve.scale = 0.0F;
								CurveMath.setPolynomialCoefficients(y1, controly1clamp, controly2clamp, y2, curve);

							}
						}
					} else
					{
						CurveMath.computeQuadratic(curve, x1, controlx1, controlx2, x2, y1,
								controly1, controly2, y2, -610851611);
					}
					curve.dirty = false;
				}
			} else done = true;
			if (done) return node.minY;
			if (isStepped) {
				// Time is compared with the key's time exactly, so any time after a stepped key
				// within its segment yields the next key's value.
				if ((157988587 * node.index == time) || (node.child == null)) return node.minY;
				return node.child.minY;
			}
			if (curve.looping)
			{
				float value;
				if (curve == null) value = 0.0F;
				else
				{
					float linearT;
					if (curve.bias == time) linearT = 0.0F;
					else if (time == curve.offset) linearT = 1.0F;
					else linearT = (time - curve.bias) / (curve.offset - curve.bias);
					float t;
					if (curve.reversed) t = linearT;
					else
					{
						// solve x(t) = linearT for t in [0, 1]
						float[] coefficients = new float[4];
						coefficients[3] = curve.rangeMax;
						coefficients[2] = curve.gain;
						coefficients[1] = curve.tension;
						coefficients[0] = curve.scale - linearT;
						float[] roots = new float[5];
						if (1 == Polynomial.findRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots)) t = roots[0];
						else t = 0.0F;
					}
					value = curve.rangeMin + (curve.finalValue + t * (t * curve.afterValue + curve.damping)) * t;
				}
				return value;
			}
			float value;
			if (curve == null) value = 0.0F;
			else
			{
				float relative = time - curve.bias;
				value = curve.rangeMax + ((curve.scale * relative + curve.tension) * relative + curve.gain) * relative;
			}
			return value;
		}
		return 0.0F;
	}
	/**
	 * Same steps as evaluateCurve, reading and refreshing the same cached fields on the curve.
	 */
	static float evaluateValue(KeyframeCurve curve, float time)
	{
		if ((curve == null) || (curve.nodeCount(736762590) == 0))
		{
			return 0.0F;
		}

		if (time < curve.nodes[0].index * 157988587)
		{
			if (SceneLevel.NONE == curve.endHandle) return curve.nodes[0].minY;
			return CurveMath.evaluateWrapped(curve, time, true);
		}

		if (time > curve.nodes[curve.nodeCount(1726887168) - 1].index * 157988587)
		{
			if (curve.startHandle == SceneLevel.NONE) return curve.nodes[curve.nodeCount(1901134920) - 1].minY;
			return CurveMath.evaluateWrapped(curve, time, false);
		}
		if (curve.hasTangents)
		{
			return curve.nodes[0].minY;
		}

		BoundsReader node = KeyframeCurve.findNodeAt(curve, time, 1073294355);
		boolean done = false;
		if(node != null) {
			boolean isStepped = false;
			// zero tangents hold the node's value; tangents at Float.MAX_VALUE make a stepped key
			if ((node.maxZ == 0.0F) && (node.maxY == 0.0F))
				done = true;
			else if ((Float.MAX_VALUE == node.maxZ)
					&& (node.maxY == Float.MAX_VALUE))
				isStepped = true;
			else if (null != node.child)
			{
				if (curve.dirty)
				{
					float x1 = node.index * 157988587;
					float y1 = node.minY;
					float controlx1 = x1+ oneThird * node.maxZ;
					float controly1 = y1+ oneThird * node.maxY;

					float x2 = node.child.index * 157988587;
					float y2 = node.child.minY;
					float controlx2 = x2 - oneThird * node.child.minZ;
					float controly2 = y2 - oneThird * node.child.maxX;

					if (curve.looping)
					{
						float cx2clamp = controlx2;
						float controly2clamp = controly2;
						float controlx1clamp = controlx1;
						float controly1clamp = controly1;
						if (null != curve)
						{
							float delta = x2 - x1;
							if (0.0F != delta)
							{
								float[] tparams = new float[2];
								tparams[0] = ((controlx1 - x1) / delta);
								tparams[1] = ((controlx2 - x1) / delta);
								curve.reversed = ((oneThird == tparams[0]) && (0.6666667F == tparams[1]));
								float f1 = tparams[0];
								float f2 = tparams[1];
								if (tparams[0] < 0.0F) tparams[0] = 0.0F;
								if (tparams[1] > 1.0F) tparams[1] = 1.0F;
								if ((tparams[0] > 1.0F) || (tparams[1] < -1.0F)) clampHandles(tparams);
								if (tparams[0] != f1)
								{
									controlx1clamp = x1 + delta * tparams[0];
									if (f1 != 0.0F) controly1clamp = y1 + tparams[0] * (controly1 - y1) / f1;
								}
								if (f2 != tparams[1])
								{
									cx2clamp = x1 + delta * tparams[1];
									if (1.0F != f2) controly2clamp = y2 - ((1.0F - tparams[1]) * (y2 - controly2) / (1.0F - f2));
								}
								curve.bias = x1;
								curve.offset = x2;
								// time polynomial of the normalized Bezier with control times 0, t1, t2, 1
								float t1MinusT0 = tparams[0] - 0.0F;
								float t2MinusT1 = tparams[1] - tparams[0];
								float t3MinusT2 = 1.0F - tparams[1];
								float secondDifference = t2MinusT1 - t1MinusT0;
								curve.rangeMax = t3MinusT2 - t2MinusT1 - secondDifference;
								curve.gain = secondDifference + secondDifference + secondDifference;
								curve.tension = t1MinusT0 + t1MinusT0 + t1MinusT0;
								curve.scale = 0.0F;
								CurveMath.setPolynomialCoefficients(y1, controly1clamp, controly2clamp, y2, curve);

							}
						}
					} else
					{
						CurveMath.computeQuadratic(curve, x1, controlx1, controlx2, x2, y1,
								controly1, controly2, y2, -443053350);
					}
					curve.dirty = false;
				}
			} else done = true;
			if (done) return node.minY;
			if (isStepped) {
				if ((157988587 * node.index == time) || (node.child == null)) return node.minY;
				return node.child.minY;
			}
			if (curve.looping)
			{
				float value;
				if (curve == null) value = 0.0F;
				else
				{
					float linearT;
					if (curve.bias == time) linearT = 0.0F;
					else if (time == curve.offset) linearT = 1.0F;
					else linearT = (time - curve.bias) / (curve.offset - curve.bias);
					float t;
					if (curve.reversed) t = linearT;
					else
					{
						// solve x(t) = linearT for t in [0, 1]
						float[] coefficients = new float[4];
						coefficients[3] = curve.rangeMax;
						coefficients[2] = curve.gain;
						coefficients[1] = curve.tension;
						coefficients[0] = curve.scale - linearT;
						float[] roots = new float[5];
						// Roots land in the five-slot array; only roots[0] is read, and only when
						// exactly one root is reported.
						if (1 == Polynomial.findRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots)) t = roots[0];
						else t = 0.0F;
					}
					value = curve.rangeMin + (curve.finalValue + t * (t * curve.afterValue + curve.damping)) * t;
				}
				return value;
			}
			float value;
			if (curve == null) value = 0.0F;
			else
			{
				float relative = time - curve.bias;
				value = curve.rangeMax + ((curve.scale * relative + curve.tension) * relative + curve.gain) * relative;
			}
			return value;
		}
		return 0.0F;
	}


	/**
	 * Any construction throws Error, so the class is used only through its static members.
	 */
	CurveMath() throws Throwable {
		throw new Error();
	}

	/**
	 * Maps a time outside the key range back into it, or extrapolates it, according to endHandle
	 * (tangent true, before the first key) or startHandle (tangent false, after the last key).
	 */
	static float evaluateLooped(KeyframeCurve curve, float time, boolean tangent)
	{
		float result = 0.0F;
		if ((curve == null) || (curve.nodeCount(1730953628) == 0)) return result;
		float firstFrame = -533506048 * curve.nodes[0].index;
		float lastFrame = curve.nodes[curve.nodeCount(682848174) - 1].index * 612944939;
		float range = lastFrame - firstFrame;
		if (0.0F == range) return curve.nodes[0].minY;
		float progress = 0.0F;
		if (time > lastFrame)
			progress = (time - lastFrame) / range;
		else
			progress = (time - firstFrame) / range;
		// cycle is the whole number of key ranges, truncated toward zero, and frame is the
		// leftover offset within one range.
		float cycle = (int) progress;
		progress = Math.abs(progress - cycle);
		float frame = progress * range;
		// cycle becomes a 1-based repeat count; mod is 0.5 for an odd count and 0 for an even
		// count, which selects the mirrored direction.
		cycle = Math.abs(1.0F + cycle);
		float mod = cycle / 2.0F;
		mod -= (int) mod;
		if (tangent)
		{
			// HUGE alternates direction on each repeat, MEDIUM and LARGE always fold the same way,
			// and SMALL extrapolates linearly from the first key's incoming tangent.
			if (SceneLevel.HUGE == curve.endHandle)
			{
				if (0.0F != mod)
					frame = firstFrame + frame;
				else frame = lastFrame - frame;
			} else if ((SceneLevel.MEDIUM == curve.endHandle)
					|| (curve.endHandle == SceneLevel.LARGE))
				frame = lastFrame - frame;
			else if (curve.endHandle == SceneLevel.SMALL)
			{
				float relative = firstFrame - time;
				float z = curve.nodes[0].minZ;
				float rx = curve.nodes[0].maxX;
				float value = curve.nodes[0].minY;
				// A zero tangent time leaves the first key's value held.
				if (z != 0.0F) value -= relative * rx / z;
				return value;
			}
		} else if (SceneLevel.HUGE == curve.startHandle)
		{
			if (0.0F != mod)
				frame = lastFrame - frame;
			else frame = firstFrame + frame;
		} else if ((curve.startHandle == SceneLevel.MEDIUM)
				|| (curve.startHandle == SceneLevel.LARGE))
			frame = firstFrame + frame;
		else if (SceneLevel.SMALL == curve.startHandle)
		{
			// Linear extrapolation past the last key along its outgoing tangent, maxY over maxZ; a
			// zero maxZ holds the last value.
			float relative = time - lastFrame;
			float z = curve.nodes[curve.nodeCount(1945539478) - 1].maxZ;
			float rx = curve.nodes[curve.nodeCount(2084658067) - 1].maxY;
			float value = curve.nodes[curve.nodeCount(1782214227) - 1].minY;
			if (0.0F != z) value += relative * rx / z;
			return value;
		}

		// Samples the curve at the folded frame, which lies inside the key range.
		float value = AmbientSoundSource.evaluateCurve(curve, frame, -1436567463);
		// LARGE adds a step of (last value - first value) per repeat, so the curve keeps rising or
		// falling instead of repeating the same values.
		if ((tangent) && (SceneLevel.LARGE == curve.endHandle))
			value -= (curve.nodes[curve.nodeCount(1519767430) - 1].minY -
					curve.nodes[0].minY) * cycle;
		else if ((!tangent) && (SceneLevel.LARGE == curve.startHandle))
			value += cycle * (curve.nodes[curve.nodeCount(1756075936) - 1].minY -
					curve.nodes[0].minY);
		return value;
	}

	/**
	 * Folds out-of-range times as evaluateLooped does. Example with keys at 0 and 10: time 25
	 * after the end gives progress 1.5, cycle 1, frame 5, then cycle 2 and mod 0, so MEDIUM reads
	 * frame 5 and LARGE adds 2·(last - first value). Time -5 before the start gives frame 5 and
	 * cycle 1, mapped to 10 - 5 = 5.
	 */
	static float evaluateWrapped(KeyframeCurve curve, float time, boolean tangent)
	{
		float result = 0.0F;
		if ((curve == null) || (curve.nodeCount(1219663937) == 0)) return result;
		float firstFrame = 157988587 * curve.nodes[0].index;
		float lastFrame = curve.nodes[curve.nodeCount(416442499) - 1].index * 157988587;
		float range = lastFrame - firstFrame;
		if (0.0F == range) return curve.nodes[0].minY;
		float progress = 0.0F;
		if (time > lastFrame)
			progress = (time - lastFrame) / range;
		else
			progress = (time - firstFrame) / range;
		float cycle = (int) progress;
		progress = Math.abs(progress - cycle);
		float frame = progress * range;
		cycle = Math.abs(1.0F + cycle);
		float mod = cycle / 2.0F;
		mod -= (int) mod;
		if (tangent)
		{
			if (SceneLevel.HUGE == curve.endHandle)
			{
				if (0.0F != mod)
					frame = firstFrame + frame;
				else frame = lastFrame - frame;
			} else if ((SceneLevel.MEDIUM == curve.endHandle)
					|| (curve.endHandle == SceneLevel.LARGE))
				frame = lastFrame - frame;
			else if (curve.endHandle == SceneLevel.SMALL)
			{
				float relative = firstFrame - time;
				float z = curve.nodes[0].minZ;
				float rx = curve.nodes[0].maxX;
				float value = curve.nodes[0].minY;
				if (z != 0.0F) value -= relative * rx / z;
				return value;
			}
		} else if (SceneLevel.HUGE == curve.startHandle)
		{
			if (0.0F != mod)
				frame = lastFrame - frame;
			else frame = firstFrame + frame;
		} else if ((curve.startHandle == SceneLevel.MEDIUM)
				|| (curve.startHandle == SceneLevel.LARGE))
			frame = firstFrame + frame;
		else if (SceneLevel.SMALL == curve.startHandle)
		{
			float relative = time - lastFrame;
			float z = curve.nodes[curve.nodeCount(1643362781) - 1].maxZ;
			float rx = curve.nodes[curve.nodeCount(546928996) - 1].maxY;
			float value = curve.nodes[curve.nodeCount(2103802326) - 1].minY;
			if (0.0F != z) value += relative * rx / z;
			return value;
		}

		float value = AmbientSoundSource.evaluateCurve(curve, frame, -2026710100);
		if ((tangent) && (SceneLevel.LARGE == curve.endHandle))
			value -= (curve.nodes[curve.nodeCount(2072162700) - 1].minY -
					curve.nodes[0].minY) * cycle;
		else if ((!tangent) && (SceneLevel.LARGE == curve.startHandle))
			value += cycle * (curve.nodes[curve.nodeCount(2054643854) - 1].minY -
					curve.nodes[0].minY);
		return value;
	}

	/**
	 * Same folding and extrapolation rules as evaluateWrapped, including the HUGE mirroring and
	 * the LARGE per-repeat offset.
	 */
	static float evaluateRepeated(KeyframeCurve curve, float time, boolean tangent)
	{
		float result = 0.0F;
		if ((curve == null) || (curve.nodeCount(663691201) == 0)) return result;
		float firstFrame = 157988587 * curve.nodes[0].index;
		float lastFrame = curve.nodes[curve.nodeCount(226865965) - 1].index * 157988587;
		float range = lastFrame - firstFrame;
		if (0.0F == range) return curve.nodes[0].minY;
		float progress = 0.0F;
		if (time > lastFrame)
			progress = (time - lastFrame) / range;
		else
			progress = (time - firstFrame) / range;
		// For negative progress the cast truncates toward zero, so -0.5 gives cycle 0 and Math.abs
		// turns the remainder into an offset of half a range.
		float cycle = (int) progress;
		progress = Math.abs(progress - cycle);
		float frame = progress * range;
		cycle = Math.abs(1.0F + cycle);
		float mod = cycle / 2.0F;
		mod -= (int) mod;
		if (tangent)
		{
			if (SceneLevel.HUGE == curve.endHandle)
			{
				if (0.0F != mod)
					frame = firstFrame + frame;
				else frame = lastFrame - frame;
			} else if ((SceneLevel.MEDIUM == curve.endHandle)
					|| (curve.endHandle == SceneLevel.LARGE))
				frame = lastFrame - frame;
			else if (curve.endHandle == SceneLevel.SMALL)
			{
				float relative = firstFrame - time;
				float z = curve.nodes[0].minZ;
				float rx = curve.nodes[0].maxX;
				float value = curve.nodes[0].minY;
				if (z != 0.0F) value -= relative * rx / z;
				return value;
			}
		} else if (SceneLevel.HUGE == curve.startHandle)
		{
			if (0.0F != mod)
				frame = lastFrame - frame;
			else frame = firstFrame + frame;
		} else if ((curve.startHandle == SceneLevel.MEDIUM)
				|| (curve.startHandle == SceneLevel.LARGE))
			frame = firstFrame + frame;
		else if (SceneLevel.SMALL == curve.startHandle)
		{
			float relative = time - lastFrame;
			float z = curve.nodes[curve.nodeCount(1124228467) - 1].maxZ;
			float rx = curve.nodes[curve.nodeCount(297400055) - 1].maxY;
			float value = curve.nodes[curve.nodeCount(296276488) - 1].minY;
			if (0.0F != z) value += relative * rx / z;
			return value;
		}

		float value = AmbientSoundSource.evaluateCurve(curve, frame, -1345724782);
		if ((tangent) && (SceneLevel.LARGE == curve.endHandle))
			value -= (curve.nodes[curve.nodeCount(218920454) - 1].minY -
					curve.nodes[0].minY) * cycle;
		else if ((!tangent) && (SceneLevel.LARGE == curve.startHandle))
			value += cycle * (curve.nodes[curve.nodeCount(1775587327) - 1].minY -
					curve.nodes[0].minY);
		return value;
	}

	/**
	 * Follows the same steps as evaluateCurve; out-of-range times also go through evaluateWrapped.
	 */
	static float evaluateSpline(KeyframeCurve curve, float time)
	{
		if ((curve == null) || (curve.nodeCount(1731283148) == 0))
		{
			return 0.0F;
		}

		if (time < curve.nodes[0].index * 382601495)
		{
			if (SceneLevel.NONE == curve.endHandle) return curve.nodes[0].minY;
			return CurveMath.evaluateWrapped(curve, time, true);
		}

		if (time > curve.nodes[curve.nodeCount(2044116585) - 1].index * -88940913)
		{
			if (curve.startHandle == SceneLevel.NONE) return curve.nodes[curve.nodeCount(1890777668) - 1].minY;
			return CurveMath.evaluateWrapped(curve, time, false);
		}
		if (curve.hasTangents)
		{
			return curve.nodes[0].minY;
		}

		BoundsReader node = KeyframeCurve.findNodeAt(curve, time, -380514716);
		boolean done = false;
		if(node != null) {
			boolean isStepped = false;
			// zero tangents hold the node's value; tangents at Float.MAX_VALUE make a stepped key
			if ((node.maxZ == 0.0F) && (node.maxY == 0.0F))
				done = true;
			else if ((Float.MAX_VALUE == node.maxZ)
					&& (node.maxY == Float.MAX_VALUE))
				isStepped = true;
			else if (null != node.child)
			{
				if (curve.dirty)
				{
					// Key times read here feed both the cached coefficients and the bias/offset
					// bounds that the later evaluation reads.
					float x1 = node.index * 1620049551;
					float y1 = node.minY;
					float controlx1 = x1+ oneThird * node.maxZ;
					float controly1 = y1+ oneThird * node.maxY;

					float x2 = node.child.index * -1778954183;
					float y2 = node.child.minY;
					float controlx2 = x2 - oneThird * node.child.minZ;
					float controly2 = y2 - oneThird * node.child.maxX;

					if (curve.looping)
					{
						float cx2clamp = controlx2;
						float controly2clamp = controly2;
						float controlx1clamp = controlx1;
						float controly1clamp = controly1;
						if (null != curve)
						{
							float delta = x2 - x1;
							if (0.0F != delta)
							{
								float[] tparams = new float[2];
								tparams[0] = ((controlx1 - x1) / delta);
								tparams[1] = ((controlx2 - x1) / delta);
								curve.reversed = ((oneThird == tparams[0]) && (0.6666667F == tparams[1]));
								float f1 = tparams[0];
								float f2 = tparams[1];
								if (tparams[0] < 0.0F) tparams[0] = 0.0F;
								if (tparams[1] > 1.0F) tparams[1] = 1.0F;
								if ((tparams[0] > 1.0F) || (tparams[1] < -1.0F)) clampHandles(tparams);
								if (tparams[0] != f1)
								{
									controlx1clamp = x1 + delta * tparams[0];
									if (f1 != 0.0F) controly1clamp = y1 + tparams[0] * (controly1 - y1) / f1;
								}
								if (f2 != tparams[1])
								{
									cx2clamp = x1 + delta * tparams[1];
									if (1.0F != f2) controly2clamp = y2 - ((1.0F - tparams[1]) * (y2 - controly2) / (1.0F - f2));
								}
								curve.bias = x1;
								curve.offset = x2;
								// time polynomial of the normalized Bezier with control times 0, t1, t2, 1
								float t1MinusT0 = tparams[0] - 0.0F;
								float t2MinusT1 = tparams[1] - tparams[0];
								float t3MinusT2 = 1.0F - tparams[1];
								float secondDifference = t2MinusT1 - t1MinusT0;
								curve.rangeMax = t3MinusT2 - t2MinusT1 - secondDifference;
								curve.gain = secondDifference + secondDifference + secondDifference;
								curve.tension = t1MinusT0 + t1MinusT0 + t1MinusT0;
								curve.scale = 0.0F;
								CurveMath.setPolynomialCoefficients(y1, controly1clamp, controly2clamp, y2, curve);

							}
						}
					} else
					{
						CurveMath.computeQuadratic(curve, x1, controlx1, controlx2, x2, y1,
								controly1, controly2, y2, -1808069434);
					}
					curve.dirty = false;
				}
			} else done = true;
			if (done) return node.minY;
			if (isStepped) {
				if ((-1252020187 * node.index == time) || (node.child == null)) return node.minY;
				return node.child.minY;
			}
			if (curve.looping)
			{
				float value;
				if (curve == null) value = 0.0F;
				else
				{
					float linearT;
					if (curve.bias == time) linearT = 0.0F;
					else if (time == curve.offset) linearT = 1.0F;
					else linearT = (time - curve.bias) / (curve.offset - curve.bias);
					float t;
					if (curve.reversed) t = linearT;
					else
					{
						// solve x(t) = linearT for t in [0, 1]
						float[] coefficients = new float[4];
						coefficients[3] = curve.rangeMax;
						coefficients[2] = curve.gain;
						coefficients[1] = curve.tension;
						coefficients[0] = curve.scale - linearT;
						float[] roots = new float[5];
						if (1 == Polynomial.findRoots(coefficients, 3, 0.0F, true, 1.0F, true, roots)) t = roots[0];
						else t = 0.0F;
					}
					value = curve.rangeMin + (curve.finalValue + t * (t * curve.afterValue + curve.damping)) * t;
				}
				return value;
			}
			float value;
			if (curve == null) value = 0.0F;
			else
			{
				float relative = time - curve.bias;
				value = curve.rangeMax + ((curve.scale * relative + curve.tension) * relative + curve.gain) * relative;
			}
			return value;
		}
		return 0.0F;
	}

	/**
	 * Fits a cubic in the Y parameters, treated as times, to the X parameters, treated as values,
	 * in the same rangeMax/gain/tension/scale form that computeQuadratic fills, with bias set to
	 * startY.
	 */
	static void setCubicCoefficients(KeyframeCurve curve, float startY, float controlY1, float controlY2, float endY, float startX, float controlX1, float controlX2, float endX)
	{
		if (null == curve) return;
		curve.bias = startY;
		float x1MinusX0 = endY - startY;
		float y1MinusY0 = endX - startX;
		float x2MinusX0 = controlY1 - startY;
		float slope1 = 0.0F;
		float slope2 = 0.0F;
		// Handle slopes are value change over time change; a handle with no time extent gives
		// slope 0, that is, a flat end.
		if (0.0F != x2MinusX0) slope1 = (controlX1 - startX) / x2MinusX0;
		float x1MinusX2 = endY - controlY2;
		if (x1MinusX2 != 0.0F) slope2 = (endX - controlX2) / x1MinusX2;
		// With d = endY - startY and e = endX - startX, scale ends up as (s1·d + s2·d - 2e)/d³ and
		// tension as (3e - 2s1·d - s2·d)/d²; d = 0 gives an infinite or NaN float rather than an
		// exception.
		float scale = 1.0F / (x1MinusX0 * x1MinusX0);
		float slope1x1MinusX0 = x1MinusX0 * slope1;
		float slope2x1MinusX0 = slope2 * x1MinusX0;
		curve.scale = ((slope1x1MinusX0 + slope2x1MinusX0 - y1MinusY0 - y1MinusY0) * scale /
				x1MinusX0);
		curve.tension = (scale * (y1MinusY0 + y1MinusY0 + y1MinusY0 - slope1x1MinusX0 -
				slope1x1MinusX0 - slope2x1MinusX0));
		curve.gain = slope1;
		curve.rangeMax = startX;
	}

	/**
	 * Same clamp as clampHandles: flips the second handle, keeps the pair inside the monotonic
	 * region of the quadratic, and flips it back.
	 */
	static void clampHandlesCopy(float[] tparams)
	{
		tparams[1] = (1.0F - tparams[1]);
		if (tparams[0] < 0.0F) tparams[0] = 0.0F;
		if (tparams[1] < 0.0F) tparams[1] = 0.0F;
		if ((tparams[0] > 1.0F) || (tparams[1] > 1.0F))
		{
			float f5 = (tparams[1] - 2.0F) * tparams[1] +
					tparams[0] * (tparams[0] - 2.0F + tparams[1]) + 1.0F;
			if (f5 + epsilon > 0.0F)
				if (tparams[0] + epsilon < fourThirds)
				{
					float b = tparams[0] - 2.0F;
					float a = tparams[0] - 1.0F;
					float f8 = (float) Math.sqrt((b * b) - (a * (a * 4.0F)));
					float f9 = 0.5F * (-b + f8);
					float f10 = 0.5F * (-b - f8);
					// The root bounds come from the same quadratic in the flipped second handle as
					// in clampHandles.
					if (tparams[1] + epsilon > f9) tparams[1] = (f9 - epsilon);
					else if (tparams[1] < f10 + epsilon) tparams[1] = (f10 + epsilon);
				} else
				{
					tparams[0] = (fourThirds - epsilon);
					tparams[1] = (oneThird - epsilon);
				}

		}
		tparams[1] = (1.0F - tparams[1]);
	}

	/**
	 * Turns four Bezier control values into power form: rangeMin = p0, finalValue = 3(p1 - p0),
	 * damping = 3(p2 - 2p1 + p0), afterValue = p3 - 3p2 + 3p1 - p0.
	 */
	static void setPolynomialCoefficients(float startX, float controlX1, float controlX2,
										  float endX, KeyframeCurve curve)
	{
		float x1MinusX0 = controlX1 - startX;
		float x2MinusX1 = controlX2 - controlX1;
		float x3MinusX2 = endX - controlX2;
		float x2MinusX1MinusX1MinusX0 = x2MinusX1 - x1MinusX0;
		// Third difference of the control values, built from the first differences above.
		curve.afterValue = (x3MinusX2 - x2MinusX1 - x2MinusX1MinusX1MinusX0);
		curve.damping = (x2MinusX1MinusX1MinusX0 + (x2MinusX1MinusX1MinusX0 + x2MinusX1MinusX1MinusX0));
		curve.finalValue = (x1MinusX0 + (x1MinusX0 + x1MinusX0));
		curve.rangeMin = startX;
	}

	/**
	 * Non-looping segment: fits the value as a cubic in raw time measured from x0, read back as
	 * rangeMax + gain·r + tension·r² + scale·r³. The cubic meets y0 at x0 and y3 at x3 with the
	 * end slopes of the two handles; a handle with no time extent gives a flat end, and a segment
	 * with no time extent stays at y0.
	 */
	static void computeQuadratic(KeyframeCurve curve, float x0, float x1, float x2, float x3,
								 float y0, float y1, float y2, float y3, int guard)
	{
		curve.bias = x0;
		curve.offset = x3;
		float span = x3 - x0;
		// A handle with no time extent gives a slope of 0, keeping a zero division out of the fit.
		float startSlope = x1 != x0 ? (y1 - y0) / (x1 - x0) : 0.0F;
		float endSlope = x3 != x2 ? (y3 - y2) / (x3 - x2) : 0.0F;
		curve.rangeMax = y0;
		if (0.0F == span)
		{
			curve.gain = 0.0F;
			curve.tension = 0.0F;
			curve.scale = 0.0F;
			return;
		}
		// Example: x0 = 0, x3 = 2, y0 = 0, y3 = 4 with both handle slopes 1 gives meanSlope 2,
		// gain 1, tension 1.5 and scale -0.5; at r = 2 this is 2 + 6 - 4 = 4 and the slope there
		// is 1 + 6 - 6 = 1.
		float meanSlope = (y3 - y0) / span;
		curve.gain = startSlope;
		curve.tension = (3.0F * meanSlope - startSlope - startSlope - endSlope) / span;
		curve.scale = (startSlope + endSlope - meanSlope - meanSlope) / (span * span);
	}
}
