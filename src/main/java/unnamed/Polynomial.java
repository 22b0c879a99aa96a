package unnamed;

/**
 * Holds a polynomial as coefficients plus degree; the static helpers find its real roots within a
 * range.
 */
public class Polynomial
{
	/**
	 * The constructor keeps the caller's array itself, so later changes to that array show
	 * through.
	 */
	float coefficients[];

	int degree;

	static final int BASE_DEGREE = 1;

	/***************************************************************************
	 * Finds the real roots of a polynomial within [start, end] and stores them
	 * in roots. The coefficients are given in ascending order of power.
	 * Returns -1 if all coefficients are negligible (the polynomial is zero),
	 * otherwise the number of roots found. start_inclusive and end_inclusive
	 * tell whether the end points may be reported as roots.
	 ***************************************************************************/
	public static int findRoots(
			float coefficients[], int degree,
			float start, boolean start_inclusive,
			float end, boolean end_inclusive,
			float roots[])
	{
		// Sum of the absolute coefficients, used to normalise them
		float largest = 0.0F;
		// Reads degree + 1 entries, so the array must hold at least that many.
		for (int i = 0; i < 1 + degree; i++)
		{
			// Example: {2, -3, 1} gives largest 6, and the copy below becomes {1/3, -1/2, 1/6}.
			largest += Math.abs(coefficients[i]);
		}
		// Tolerance scaled by the interval bounds and the degree
		float limit = (Math.abs(start) + Math.abs(end)) * (1 + degree)
				* CurveMath.epsilon;
		// When start and end are both 0 the limit is 0, so only an all-zero polynomial returns -1
		// there.
		if (largest <= limit)
		{
			return -1;
		}
		// Works on a copy so the caller's coefficients stay as given.
		float c[] = new float[degree + 1];
		for (int i = 0; i < 1 + degree; i++)
		{
			// largest exceeds limit, which is never negative, so the reciprocal is finite.
			c[i] = coefficients[i] * (1 / largest);
		}
		// Drop negligible leading coefficients
		while (Math.abs(c[degree]) < limit)
		{
			// After scaling the coefficients sum to 1 in absolute value, but they are still
			// compared with the unscaled limit.
			degree--;
		}
		if (0 == degree)
		{
			return 0; // non-zero constant: no roots
		}
		// Linear case is solved directly
		if (degree == 1)
		{
			// Root of c[0] + c[1] x.
			roots[0] = -c[0] / c[1];
			// An inclusive end widens the range by limit and an exclusive one narrows it. Example:
			// start 0 exclusive, limit 0.01, so the root must exceed 0.01.
			boolean ineq1 = (start_inclusive) ? (start < roots[0] + limit)
					: (start < roots[0] - limit);
			boolean ineq2 = (end_inclusive) ? (end > roots[0] - limit) : (end > roots[0] + limit);
			int k = (ineq1 && ineq2) ? 1 : 0;
			// Clamp a root that lies just outside an inclusive end point
			if (k > 0)
			{
				// Keeps a root accepted through the widened bound inside [start, end].
				if (start_inclusive && roots[0] < start)
				{
					roots[0] = start;
				}
				else if (end_inclusive && roots[0] > end)
				{
					roots[0] = end;
				}
			}
			return k;
		}
		// Only this monotonic-piece search uses it.
		Polynomial me = new Polynomial(c, degree);
		// Coefficients of the derivative
		float c_deri[] = new float[degree + 1];
		// Example: c = {1, -3, 2} gives c_deri = {-3, 4}; the last slot stays 0.
		for (int i = 1; i <= degree; i++)
		{
			c_deri[i - 1] = c[i] * i;
		}
		// The roots of the derivative split the range into monotonic pieces
		float deri[] = new float[degree + 1];
		// Both ends are excluded, so every turning point lies strictly inside the range.
		int num_deri = MayaThreadFactory.solveRoots(
				c_deri,
				degree - 1,
				start, false,
				end, false,
				deri, -914467756);
		if (num_deri == -1)
		{
			return 0; // No roots
		}
		float big_b = 0.0F;
		float big_a = 0.0F;
		boolean alik_end = false;
		int count = 0;
		// num_deri turning points give num_deri + 1 pieces, each from small_b to big_b.
		for (int i = 0; i <= num_deri; i++)
		{
			// Stop once more roots are recorded than the degree allows.
			if (count > degree)
			{
				return count;
			}
			float small_b;
			float small_a;
			if (0 == i)
			{
				// Only the first piece tests start; later pieces begin at the previous piece's
				// end.
				small_b = start;
				small_a = Polynomial.evaluate(c, degree, small_b);
				if (Math.abs(small_a) <= limit && start_inclusive)
				{
					roots[count++] = start;
				}
			}
			else
			{
				// Reuses the previous end point and its value, so each point is evaluated once.
				small_b = big_b;
				small_a = big_a;
			}
			if (i == num_deri)
			{
				big_b = end;
				// Clearing the flag here means the final end point is always tested, even if the
				// previous piece ended on a root.
				alik_end = false;
			}
			else
			{
				big_b = deri[i];
			}
			big_a = Polynomial.evaluate(c, degree, big_b);
			// A root found at the end of one piece is not searched again
			// at the start of the next one
			if (alik_end)
			{
				alik_end = false;
			}
			else
			{
				if (Math.abs(big_a) < limit)
				{
					// A root exactly at an exclusive end is dropped.
					if (num_deri == i && !end_inclusive)
					{
						continue;
					}
					roots[count++] = big_b;
					alik_end = true;
				}
				else if ((small_a < 0 && big_a > 0)
						|| (small_a > 0 && big_a < 0))
				{
					// The piece is monotonic, so a sign change brackets exactly one root.
					roots[count++] = brentSolve(me, small_b, big_b, 0.0F);
					// Merge two roots that lie within the tolerance
					if (count > 1 && (roots[count - 2] >= roots[count - 1] - limit))
					{
						// Example: roots 1.000 and 1.004 with limit 0.01 become one root at 1.002.
						roots[count - 2] = 0.5F * (roots[count - 1] + roots[count - 2]);
						count--;
					}
				}
			}
		}
		return count;
	}

	/***************************************************************************
	 * Brent's root-finding algorithm: finds a root of the polynomial f in the
	 * bracket [a, b] to within the given tolerance.
	 ***************************************************************************/
	static float brentSolve(Polynomial f, float a, float b, float tolerance)
	{
		// Brent's method expects f(a) and f(b) to have opposite signs unless one of them is
		// already near zero.
		float fa, c, d, e, fb, fc, tol1, xm, p, q, r, s;
		// An end point already within epsilon of a root is returned without iterating.
		fa = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, a);
		if (Math.abs(fa) < CurveMath.epsilon)
		{
			return a;
		}
		fb = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, b);
		if (Math.abs(fb) < CurveMath.epsilon)
		{
			return b;
		}
		c = d = e = 0.0F;
		fc = 0.0F;
		for (boolean goOn = true, first = true; goOn;)
		{
			goOn = false;
			if (first)
			{
				first = false;
				c = a;
				fc = fa;
				// The bracket starts as [a, b] with both step memories equal to its width.
				e = d = b - a;
			}
			// Keep b as the best estimate: |f(b)| <= |f(c)|
			if (Math.abs(fc) < Math.abs(fb))
			{
				a = b;
				b = c;
				c = a;
				fa = fb;
				fb = fc;
				fc = fa;
			}
			// Convergence tolerance and half the bracket width
			tol1 = CurveMath.twoEpsilon * Math.abs(b) + 0.5F * tolerance;
			xm = 0.5F * (c - b);
			// Not converged yet and b is not an exact root
			if ((Math.abs(xm) > tol1) && fb != 0.0)
			{
				// e holds the step before last; bisect when it was tiny or a gave no improvement
				// over b.
				if (Math.abs(e) < tol1 || (Math.abs(fa) <= Math.abs(fb)))
				{
					// Bisection
					e = d = xm;
				}
				else
				{
					s = fb / fa;
					if (a == c)
					{
						// Secant step
						p = 2.0F * xm * s;
						q = 1.0F - s;
					}
					else
					{
						// Inverse quadratic interpolation
						q = fa / fc;
						r = fb / fc;
						p = s * (2.0F * xm * q * (q - r) - (b - a) * (r - 1.0F));
						q = (q - 1.0F) * (r - 1.0F) * (s - 1.0F);
					}
					// Move the sign into q so that p is non-negative
					if (p > 0.0)
					{
						q = -q;
					}
					else
					{
						p = -p;
					}
					// Interpolation must land inside the bracket and move less than half the step
					// before last, so convergence is never slower than bisection.
					if (2.0F * p < (3.0F * xm * q - Math.abs(tol1 * q))
							&& p < Math.abs(0.5F * e * q))
					{
						// Accept the interpolation
						e = d;
						d = p / q;
					}
					else
					{
						// Interpolation would not shrink the bracket enough: bisect
						e = d = xm;
					}
				}
				a = b;
				fa = fb;
				// Step by at least the tolerance
				if (Math.abs(d) > tol1)
				{
					b += d;
				}
				else
				{
					// Moves by at least tol1 toward c, so b never stalls on a repeated point.
					b += (xm > 0.0) ? tol1 : -tol1;
				}
				fb = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, b);
				// fc / |fc| is the sign of fc; if fc is 0 the quotient is NaN, the test is false
				// and the bracket is kept.
				if ((fb * (fc / Math.abs(fc))) > 0.0)
				{
					// f(b) and f(c) have the same sign: restart the bracket from a
					first = true;
				}
				goOn = true;
			}
		}
		// b is the end with the smaller |f|.
		return b;
	}

	/***************************************************************************
	 * Evaluates the polynomial at x by Horner's scheme.
	 ***************************************************************************/
	static float evaluate(float coefficients[], int degree, float x)
	{
		// Horner's scheme needs degree >= 0 and an array longer than degree. Example: {1, -3, 2}
		// at x = 2 gives 2, then 1, then 3.
		float cum;
		cum = coefficients[degree];
		for (int i = degree - 1; i >= 0; i--)
		{
			cum = coefficients[i] + x * cum;
		}
		return cum;
	}

	Polynomial(float coefficients[], int degree)
	{
		this.coefficients = coefficients;
		// Stores the degree multiplied by a constant rather than the plain value; the solvers pass
		// f.degree times a constant to the evaluator.
		this.degree = 760322345 * degree;
	}

	/**
	 * Same steps as brentSolve.
	 */
	static float brentSolveAlt1(Polynomial f, float a, float b, float tolerance)
	{
		float fa, c, d, e, fb, fc, tol1, xm, p, q, r, s;
		fa = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, a);
		if (Math.abs(fa) < CurveMath.epsilon)
		{
			return a;
		}
		fb = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, b);
		if (Math.abs(fb) < CurveMath.epsilon)
		{
			return b;
		}
		c = d = e = 0.0F;
		fc = 0.0F;
		for (boolean goOn = true, first = true; goOn;)
		{
			goOn = false;
			if (first)
			{
				first = false;
				c = a;
				fc = fa;
				e = d = b - a;
			}
			// Keep b as the best estimate: |f(b)| <= |f(c)|
			if (Math.abs(fc) < Math.abs(fb))
			{
				a = b;
				b = c;
				c = a;
				fa = fb;
				fb = fc;
				fc = fa;
			}
			// Convergence tolerance and half the bracket width
			tol1 = CurveMath.twoEpsilon * Math.abs(b) + 0.5F * tolerance;
			xm = 0.5F * (c - b);
			// Not converged yet and b is not an exact root
			if ((Math.abs(xm) > tol1) && fb != 0.0)
			{
				if (Math.abs(e) < tol1 || (Math.abs(fa) <= Math.abs(fb)))
				{
					// Bisection
					e = d = xm;
				}
				else
				{
					s = fb / fa;
					if (a == c)
					{
						// Secant step
						p = 2.0F * xm * s;
						q = 1.0F - s;
					}
					else
					{
						// Inverse quadratic interpolation
						q = fa / fc;
						r = fb / fc;
						p = s * (2.0F * xm * q * (q - r) - (b - a) * (r - 1.0F));
						q = (q - 1.0F) * (r - 1.0F) * (s - 1.0F);
					}
					// Move the sign into q so that p is non-negative
					if (p > 0.0)
					{
						q = -q;
					}
					else
					{
						p = -p;
					}
					if (2.0F * p < (3.0F * xm * q - Math.abs(tol1 * q))
							&& p < Math.abs(0.5F * e * q))
					{
						// Accept the interpolation
						e = d;
						d = p / q;
					}
					else
					{
						// Interpolation would not shrink the bracket enough: bisect
						e = d = xm;
					}
				}
				a = b;
				fa = fb;
				// Step by at least the tolerance
				if (Math.abs(d) > tol1)
				{
					b += d;
				}
				else
				{
					b += (xm > 0.0) ? tol1 : -tol1;
				}
				fb = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, b);
				if ((fb * (fc / Math.abs(fc))) > 0.0)
				{
					// f(b) and f(c) have the same sign: restart the bracket from a
					first = true;
				}
				goOn = true;
			}
		}
		return b;
	}

	/**
	 * Same steps as brentSolve.
	 */
	static float brentSolveAlt2(Polynomial f, float a, float b, float tolerance)
	{
		float fa, c, d, e, fb, fc, tol1, xm, p, q, r, s;
		fa = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, a);
		if (Math.abs(fa) < CurveMath.epsilon)
		{
			return a;
		}
		fb = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, b);
		if (Math.abs(fb) < CurveMath.epsilon)
		{
			return b;
		}
		c = d = e = 0.0F;
		fc = 0.0F;
		for (boolean goOn = true, first = true; goOn;)
		{
			goOn = false;
			if (first)
			{
				first = false;
				c = a;
				fc = fa;
				e = d = b - a;
			}
			// Keep b as the best estimate: |f(b)| <= |f(c)|
			if (Math.abs(fc) < Math.abs(fb))
			{
				a = b;
				b = c;
				c = a;
				fa = fb;
				fb = fc;
				fc = fa;
			}
			// Convergence tolerance and half the bracket width
			tol1 = CurveMath.twoEpsilon * Math.abs(b) + 0.5F * tolerance;
			xm = 0.5F * (c - b);
			// Not converged yet and b is not an exact root
			if ((Math.abs(xm) > tol1) && fb != 0.0)
			{
				if (Math.abs(e) < tol1 || (Math.abs(fa) <= Math.abs(fb)))
				{
					// Bisection
					e = d = xm;
				}
				else
				{
					s = fb / fa;
					if (a == c)
					{
						// Secant step
						p = 2.0F * xm * s;
						q = 1.0F - s;
					}
					else
					{
						// Inverse quadratic interpolation
						q = fa / fc;
						r = fb / fc;
						p = s * (2.0F * xm * q * (q - r) - (b - a) * (r - 1.0F));
						q = (q - 1.0F) * (r - 1.0F) * (s - 1.0F);
					}
					// Move the sign into q so that p is non-negative
					if (p > 0.0)
					{
						q = -q;
					}
					else
					{
						p = -p;
					}
					if (2.0F * p < (3.0F * xm * q - Math.abs(tol1 * q))
							&& p < Math.abs(0.5F * e * q))
					{
						// Accept the interpolation
						e = d;
						d = p / q;
					}
					else
					{
						// Interpolation would not shrink the bracket enough: bisect
						e = d = xm;
					}
				}
				a = b;
				fa = fb;
				// Step by at least the tolerance
				if (Math.abs(d) > tol1)
				{
					b += d;
				}
				else
				{
					b += (xm > 0.0) ? tol1 : -tol1;
				}
				fb = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, b);
				if ((fb * (fc / Math.abs(fc))) > 0.0)
				{
					// f(b) and f(c) have the same sign: restart the bracket from a
					first = true;
				}
				goOn = true;
			}
		}
		return b;
	}

	/**
	 * Same steps as brentSolve.
	 */
	static float brentSolveAlt3(Polynomial f, float a, float b, float tolerance)
	{
		float fa, c, d, e, fb, fc, tol1, xm, p, q, r, s;
		fa = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, a);
		if (Math.abs(fa) < CurveMath.epsilon)
		{
			return a;
		}
		fb = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, b);
		if (Math.abs(fb) < CurveMath.epsilon)
		{
			return b;
		}
		c = d = e = 0.0F;
		fc = 0.0F;
		for (boolean goOn = true, first = true; goOn;)
		{
			goOn = false;
			if (first)
			{
				first = false;
				c = a;
				fc = fa;
				e = d = b - a;
			}
			// Keep b as the best estimate: |f(b)| <= |f(c)|
			if (Math.abs(fc) < Math.abs(fb))
			{
				a = b;
				b = c;
				c = a;
				fa = fb;
				fb = fc;
				fc = fa;
			}
			// Convergence tolerance and half the bracket width
			tol1 = CurveMath.twoEpsilon * Math.abs(b) + 0.5F * tolerance;
			xm = 0.5F * (c - b);
			// Not converged yet and b is not an exact root
			if ((Math.abs(xm) > tol1) && fb != 0.0)
			{
				if (Math.abs(e) < tol1 || (Math.abs(fa) <= Math.abs(fb)))
				{
					// Bisection
					e = d = xm;
				}
				else
				{
					s = fb / fa;
					if (a == c)
					{
						// Secant step
						p = 2.0F * xm * s;
						q = 1.0F - s;
					}
					else
					{
						// Inverse quadratic interpolation
						q = fa / fc;
						r = fb / fc;
						p = s * (2.0F * xm * q * (q - r) - (b - a) * (r - 1.0F));
						q = (q - 1.0F) * (r - 1.0F) * (s - 1.0F);
					}
					// Move the sign into q so that p is non-negative
					if (p > 0.0)
					{
						q = -q;
					}
					else
					{
						p = -p;
					}
					if (2.0F * p < (3.0F * xm * q - Math.abs(tol1 * q))
							&& p < Math.abs(0.5F * e * q))
					{
						// Accept the interpolation
						e = d;
						d = p / q;
					}
					else
					{
						// Interpolation would not shrink the bracket enough: bisect
						e = d = xm;
					}
				}
				a = b;
				fa = fb;
				// Step by at least the tolerance
				if (Math.abs(d) > tol1)
				{
					b += d;
				}
				else
				{
					b += (xm > 0.0) ? tol1 : -tol1;
				}
				fb = Polynomial.evaluate(f.coefficients, f.degree * -1835396327, b);
				if ((fb * (fc / Math.abs(fc))) > 0.0)
				{
					// f(b) and f(c) have the same sign: restart the bracket from a
					first = true;
				}
				goOn = true;
			}
		}
		return b;
	}

	/**
	 * Code 10 returns true with any check. With the expected check, codes 11 to 17 return true and
	 * others false; with any other check, codes other than 10 throw.
	 */
	public static boolean isSupportedCode(int code, int check)
	{
		try
		{
			if (code != 10)
			{
				if (check != -1488332070)
				{
					throw new IllegalStateException();
				}
				if (code != 11)
				{
					if (check != -1488332070)
					{
						throw new IllegalStateException();
					}
					if (code != 12 && 13 != code)
					{
						if (check != -1488332070)
						{
							throw new IllegalStateException();
						}
						if (code != 14)
						{
							if (check != -1488332070)
							{
								throw new IllegalStateException();
							}
							if (code != 15)
							{
								if (check != -1488332070)
								{
									throw new IllegalStateException();
								}
								if (16 != code)
								{
									if (check != -1488332070)
									{
										throw new IllegalStateException();
									}
									if (code != 17)
									{
										return false;
									}
									if (check != -1488332070)
									{
										throw new IllegalStateException();
									}
								}
							}
						}
					}
				}
			}
			return true;
		}
		catch (RuntimeException e)
		{
			// Any runtime failure is rethrown wrapped, with a tag naming this method.
			throw ErrorHelper.wrapException(e, "to.ak(" + ')');
		}
	}
}
