/*
 * Holds a 3x4 affine transform as twelve float fields, with row r and column c in mRC and column 3
 * acting as the translation that the translate methods add to. Each rotation rewrites two full
 * rows, translation entries included, so it turns the whole existing transform rather than only
 * its linear part. Many methods come in pairs where the variant taking an extra int or byte wraps
 * runtime failures through ErrorHelper.wrapException and otherwise gives the same result. New
 * matrices start as the identity through the constructor.
 */
package unnamed;

public class Matrix3x4 {
	float m23;
	float m13;
	float m03;
	float m12;
	float m02;
	float m21;
	float m01;
	float m20;
	float m10;
	float m22;
	float m11;
	float m00;

	/**
	 * Public and non-final, and matrices are mutable, so any rotate or translate call on this
	 * instance changes the value every reader sees.
	 */
	public static Matrix3x4 IDENTITY;

	static {
		new Matrix3x4();
		IDENTITY = new Matrix3x4();
	}

	/**
	 * On a null matrix the instance call throws NullPointerException, so the return is never
	 * reached. Otherwise rows 1 and 2 are rotated into each other: row1 becomes cos*row1 -
	 * sin*row2 and row2 becomes sin*row1 + cos*row2. Example: from identity with an angle of pi/2,
	 * m11 becomes about 0, m21 1, m12 -1 and m22 about 0.
	 */
	public static void rotateZ(Matrix3x4 mat, float angleRadians) {
		if (mat == null) {
			mat.rotateX3(angleRadians);
			return;
		}

		final float cos = (float) Math.cos(angleRadians);
		final float sin = (float) Math.sin(angleRadians);
		// Row 1 is saved first because its entries are overwritten before the row 2 updates read
		// them.
		final float tmp0 = mat.m10;
		final float tmp1 = mat.m11;
		final float tmp2 = mat.m12;
		final float tmp3 = mat.m13;

		// Each new row 1 entry reads row 2 before that entry is rewritten on the next line, so
		// swapping a pair of lines would feed an already rotated value into the formula.
		mat.m10 = cos * tmp0 - sin * mat.m20;
		mat.m20 = sin * tmp0 + cos * mat.m20;
		mat.m11 = cos * tmp1 - sin * mat.m21;
		mat.m21 = sin * tmp1 + cos * mat.m21;
		mat.m12 = cos * tmp2 - sin * mat.m22;
		mat.m22 = sin * tmp2 + cos * mat.m22;
		mat.m13 = cos * tmp3 - sin * mat.m23;
		mat.m23 = sin * tmp3 + cos * mat.m23;
	}

	public void rotateZ(float angleRadians, int guard) {
		try {
			final float cos = (float) Math.cos(angleRadians);
			final float sin = (float) Math.sin(angleRadians);
			final float tmp0 = m10;
			final float tmp1 = m11;
			final float tmp2 = m12;
			final float tmp3 = m13;

			m10 = cos * tmp0 - sin * m20;
			m20 = sin * tmp0 + cos * m20;
			m11 = cos * tmp1 - sin * m21;
			m21 = sin * tmp1 + cos * m21;
			m12 = cos * tmp2 - sin * m22;
			m22 = sin * tmp2 + cos * m22;
			m13 = cos * tmp3 - sin * m23;
			m23 = sin * tmp3 + cos * m23;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uc.ag(" + ')');
		}
	}

	public void rotateZ(float angleRadians) {
		final float cos = (float) Math.cos(angleRadians);
		final float sin = (float) Math.sin(angleRadians);
		final float tmp0 = m10;
		final float tmp1 = m11;
		final float tmp2 = m12;
		final float tmp3 = m13;

		m10 = cos * tmp0 - sin * m20;
		m20 = sin * tmp0 + cos * m20;
		m11 = cos * tmp1 - sin * m21;
		m21 = sin * tmp1 + cos * m21;
		m12 = cos * tmp2 - sin * m22;
		m22 = sin * tmp2 + cos * m22;
		m13 = cos * tmp3 - sin * m23;
		m23 = sin * tmp3 + cos * m23;
	}

	/**
	 * Mixes rows 0 and 2: row0 becomes cos*row0 + sin*row2 and row2 becomes cos*row2 - sin*row0,
	 * using the saved row 0 values; rotateY and rotateY2 compute the same.
	 */
	public void rotateY(float angleRadians, byte check) {
		try {
			final float cos = (float) Math.cos(angleRadians);
			final float sin = (float) Math.sin(angleRadians);
			final float tmp0 = m00;
			final float tmp1 = m01;
			final float tmp2 = m02;
			final float tmp3 = m03;

			m00 = sin * m20 + tmp0 * cos;
			m20 = m20 * cos - sin * tmp0;
			m01 = tmp1 * cos + sin * m21;
			m21 = m21 * cos - sin * tmp1;
			m02 = tmp2 * cos + sin * m22;
			m22 = cos * m22 - sin * tmp2;
			m03 = tmp3 * cos + sin * m23;
			m23 = m23 * cos - sin * tmp3;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uc.az(" + ')');
		}
	}

	public void rotateY(float angleRadians) {
		final float cos = (float) Math.cos(angleRadians);
		final float sin = (float) Math.sin(angleRadians);
		final float tmp0 = m00;
		final float tmp1 = m01;
		final float tmp2 = m02;
		final float tmp3 = m03;

		m00 = sin * m20 + tmp0 * cos;
		m20 = m20 * cos - sin * tmp0;
		m01 = tmp1 * cos + sin * m21;
		m21 = m21 * cos - sin * tmp1;
		m02 = tmp2 * cos + sin * m22;
		m22 = cos * m22 - sin * tmp2;
		m03 = tmp3 * cos + sin * m23;
		m23 = m23 * cos - sin * tmp3;
	}

	public void rotateY2(float angleRadians) {
		final float cos = (float) Math.cos(angleRadians);
		final float sin = (float) Math.sin(angleRadians);
		final float tmp0 = m00;
		final float tmp1 = m01;
		final float tmp2 = m02;
		final float tmp3 = m03;

		m00 = sin * m20 + tmp0 * cos;
		m20 = m20 * cos - sin * tmp0;
		m01 = tmp1 * cos + sin * m21;
		m21 = m21 * cos - sin * tmp1;
		m02 = tmp2 * cos + sin * m22;
		m22 = cos * m22 - sin * tmp2;
		m03 = tmp3 * cos + sin * m23;
		m23 = m23 * cos - sin * tmp3;
	}

	/**
	 * Mixes rows 0 and 1: row0 becomes cos*row0 - sin*row1 and row1 becomes sin*row0 + cos*row1;
	 * rotateX2 and the guarded rotateX compute the same.
	 */
	void rotateX(float angleRadians) {
		final float cos = (float) Math.cos(angleRadians);
		final float sin = (float) Math.sin(angleRadians);
		final float tmp0 = m00;
		final float tmp1 = m01;
		final float tmp2 = m02;
		final float tmp3 = m03;

		m00 = tmp0 * cos - sin * m10;
		m10 = sin * tmp0 + cos * m10;
		m01 = tmp1 * cos - sin * m11;
		m11 = cos * m11 + sin * tmp1;
		m02 = tmp2 * cos - sin * m12;
		m12 = sin * tmp2 + cos * m12;
		m03 = cos * tmp3 - sin * m13;
		m13 = sin * tmp3 + cos * m13;
	}

	void rotateX2(float angleRadians) {
		final float cos = (float) Math.cos(angleRadians);
		final float sin = (float) Math.sin(angleRadians);
		final float tmp0 = m00;
		final float tmp1 = m01;
		final float tmp2 = m02;
		final float tmp3 = m03;

		m00 = tmp0 * cos - sin * m10;
		m10 = sin * tmp0 + cos * m10;
		m01 = tmp1 * cos - sin * m11;
		m11 = cos * m11 + sin * tmp1;
		m02 = tmp2 * cos - sin * m12;
		m12 = sin * tmp2 + cos * m12;
		m03 = cos * tmp3 - sin * m13;
		m13 = sin * tmp3 + cos * m13;
	}

	void rotateX(float angleRadians, int guard) {
		try {
			final float cos = (float) Math.cos(angleRadians);
			final float sin = (float) Math.sin(angleRadians);
			final float tmp0 = m00;
			final float tmp1 = m01;
			final float tmp2 = m02;
			final float tmp3 = m03;

			m00 = tmp0 * cos - sin * m10;
			m10 = sin * tmp0 + cos * m10;
			m01 = tmp1 * cos - sin * m11;
			m11 = cos * m11 + sin * tmp1;
			m02 = tmp2 * cos - sin * m12;
			m12 = sin * tmp2 + cos * m12;
			m03 = cos * tmp3 - sin * m13;
			m13 = sin * tmp3 + cos * m13;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uc.av(" + ')');
		}
	}

	/**
	 * Produces the same row 1 and row 2 mix as rotateZ.
	 */
	public void rotateY3(float angleRadians) {
		final float cos = (float) Math.cos(angleRadians);
		final float sin = (float) Math.sin(angleRadians);

		final float tmp0 = m10;
		final float tmp1 = m11;
		final float tmp2 = m12;
		final float tmp3 = m13;
		m10 = cos * tmp0 - m20 * sin;
		m20 = m20 * cos + sin * tmp0;
		m11 = cos * tmp1 - m21 * sin;
		m21 = m21 * cos + sin * tmp1;
		m12 = cos * tmp2 - sin * m22;
		m22 = tmp2 * sin + cos * m22;
		m13 = cos * tmp3 - sin * m23;
		m23 = cos * m23 + sin * tmp3;
	}

	/**
	 * Delegates to the guarded rotateX, so any runtime failure comes back wrapped.
	 */
	public void rotateX3(float angleRadians) {
		rotateX(angleRadians, 1723892048);
	}

	public void rotateY4(float angleRadians) {
		rotateY(angleRadians, (byte) 33);
	}

	/**
	 * A null argument throws NullPointerException at the instance call; otherwise the matrix
	 * becomes the identity with zero translation.
	 */
	public static void setIdentity(final Matrix3x4 mat) {
		if (mat == null) {
			mat.setIdentity();
		}

		mat.m00 = mat.m11 = mat.m22 = 1;
		mat.m03 = mat.m02 = mat.m01 = mat.m13 = mat.m12 = mat.m10 = mat.m23 = mat.m21 = mat.m20 = 0;
	}

	public void setIdentity2() {
		resetIdentity(this, 7759444);
	}

	void setIdentity() {
		m00 = m11 = m22 = 1;
		m03 = m02 = m01 = m13 = m12 = m10 = m23 = m21 = m20 = 0;
	}

	/**
	 * Unlike the instance resetIdentity(int), this sets a true identity; the constructor and
	 * setIdentity2 both call it.
	 */
	public static void resetIdentity(final Matrix3x4 namesD, final int guard) {
		if (namesD == null) {
			namesD.resetIdentity(guard);
		}
		try {
			namesD.m00 = namesD.m11 = namesD.m22 = 1;
			namesD.m03 = namesD.m02 = namesD.m01 = namesD.m13 = namesD.m12 = namesD.m10 = namesD.m23 = namesD.m21 = namesD.m20 = 0;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uc.ak(" + ')');
		}
	}
	
	// clears a scattered set of entries and sets m02, m23 and m01 to one; this is not an identity
	void resetIdentity(int guard) {
		try {
			m03 = 0.0F;
			m23 = 0.0F;
			m10 = 0.0F;
			m22 = 0.0F;
			m20 = 0.0F;
			m20 = 0.0F;
			m12 = 0.0F;
			m10 = 0.0F;
			m01 = 0.0F;
			m02 = 1.0F;
			m23 = 1.0F;
			m01 = 1.0F;
		} catch (RuntimeException ex) {
			throw ErrorHelper.wrapException(ex, "uc.ak(" + ')');
		}
	}

	/**
	 * Prints three rows separated by newlines, entries separated by commas, column 3 last;
	 * formatMatrix and formatMatrix2 give the same text without the error wrapping.
	 */
	@Override
	public String toString() {
		try {
			return new StringBuilder().append(this.m00).append(",").append(this.m01).append(",").append(this.m02).append(",").append(m03).append("\n").append(m10).append(",").append(m11).append(",").append(m12).append(",").append(m13).append("\n").append(m20).append(",").append(m21).append(",").append(m22).append(",").append(m23).toString();
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "uc.toString(" + ')');
		}
	}

	public String formatMatrix2() {
		return new StringBuilder().append(this.m00).append(",").append(this.m01).append(",").append(m02).append(",").append(m03).append("\n").append(m10).append(",").append(m11).append(",").append(m12).append(",").append(m13).append("\n").append(m20).append(",").append(m21).append(",").append(m22).append(",").append(m23).toString();
	}

	public String formatMatrix() {
		return new StringBuilder().append(m00).append(",").append(m01).append(",").append(m02).append(",").append(m03).append("\n").append(m10).append(",").append(m11).append(",").append(m12).append(",").append(m13).append("\n").append(m20).append(",").append(m21).append(",").append(m22).append(",").append(m23).toString();
	}

	/**
	 * Adds the offsets to column 3 rather than replacing it, so repeated calls accumulate; two
	 * calls with x = 5 raise m03 by 10.
	 */
	public void setTranslation(float x, float y, float z, int guard) {
		try {
			m03 = m03 + x;
			m13 = m13 + y;
			m23 = m23 + z;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "uc.ae(" + ')');
		}
	}

	/**
	 * Adds x, y and z to column 3 like setTranslation; a null matrix throws NullPointerException
	 * at the instance call.
	 */
	public static void translate(Matrix3x4 mat, float x, float y, float z, int guard) {
		if (mat == null) {
			mat.setTranslation(x, x, x, guard);
			return;
		}
		try {
			mat.m03 += x;
			mat.m13 += y;
			mat.m23 += z;
		} catch (RuntimeException runtimeexception) {
			throw ErrorHelper.wrapException(runtimeexception, "uc.ae(" + ')');
		}
	}

	public void translate(float x, float y, float z) {
		translate(this, x, y, z, -405011595);
	}

	public void rotateZ2(float angleRadians) {
		rotateZ(angleRadians, 1797079043);
	}

	/**
	 * Starts each new matrix as the identity rather than all zeros.
	 */
	public Matrix3x4() {
		resetIdentity(this, 7759444);
	}
}
