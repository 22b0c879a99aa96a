/*
 * Builds unstarted threads that all carry one fixed name, both through the ThreadFactory contract
 * and through several helpers that construct the thread directly. Beside these sit two static
 * utilities. obtainVector hands out Vector3 objects from a shared pool under its lock and
 * allocates a new one when the pool is empty. solveRoots recursively finds the real roots of a
 * polynomial inside an interval, using Polynomial for evaluation and Brent's method and
 * CurveMath.epsilon for its tolerance.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

final class MayaThreadFactory implements ThreadFactory {

   /**
    * Returns a new thread for the runnable under the fixed name without starting it. As with any
    * Thread constructor, the daemon status and priority come from the calling thread.
    */
   public Thread createThread(Runnable runnable) {
      return new Thread(runnable, "OSRS Maya Anim Load");
   }

   /**
    * Executors that take this factory call this method; any runtime failure while building the
    * thread is rethrown wrapped with a location tag.
    */
   @Override
   public Thread newThread(Runnable runnable) {
      try {
         return new Thread(runnable, "OSRS Maya Anim Load");
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sh.newThread(" + ')');
      }
   }

   /**
    * For a non-null factory the thread is built here directly, so the factory's own methods do not
    * shape the result.
    */
   public static Thread newThreadFor(MayaThreadFactory factory, Runnable runnable) {
      return factory == null?factory.startThread(runnable):new Thread(runnable, "OSRS Maya Anim Load");
   }

   /**
    * Returns scrollY multiplied by a constant in int arithmetic, so the product wraps on overflow.
    */
   public static int scrollYOf(LevelInfo info) {
      return info.scrollY * 1106498360;
   }

   /**
    * For a non-null factory this skips makeThread and returns a thread built here with the fixed
    * name.
    */
   public static Thread newThreadChecked(MayaThreadFactory factory, Runnable runnable) {
      if(factory == null) {
         factory.makeThread(runnable);
      }

      return new Thread(runnable, "OSRS Maya Anim Load");
   }

   /**
    * Only constructs the thread; start is never called, so the caller must start it.
    */
   public Thread startThread(Runnable runnable) {
      return new Thread(runnable, "OSRS Maya Anim Load");
   }

   public Thread makeThread(Runnable runnable) {
      return new Thread(runnable, "OSRS Maya Anim Load");
   }

   /**
    * Reuses a pooled Vector3 when one is available and allocates one otherwise. The pool count and
    * slots are only read and changed while holding the POOL array's lock, so concurrent callers
    * each take a different slot.
    */
   public static Vector3 obtainVector(float x, float y, float z, byte guard) {
      try {
         Vector3 vector;
         synchronized(Vector3.POOL) {
            // A scaled count of zero means the pool is empty, so a fresh Vector3 is allocated,
            // except that a guard of 75 throws instead.
            if(0 == 234126465 * Vector3.poolCount) {
               if(guard == 75) {
                  throw new IllegalStateException();
               }

               vector = new Vector3(x, y, z);
               return vector;
            }

            // Decrements the count first, then sets x, y and z on the entry at the new scaled
            // position and returns that same entry, which stays referenced in POOL.
            Vector3.assignComponents(Vector3.POOL[(Vector3.poolCount -= 1568129921) * 234126465], x, y, z, (byte)-50);
            vector = Vector3.POOL[Vector3.poolCount * 234126465];
         }

         return vector;
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sh.ak(" + ')');
      }
   }

   // Finds the real roots of the polynomial between a and b by isolating them between the roots of its derivative
   public static int solveRoots(float[] coeffs, int degree, float a, boolean onlyIfA, float b, boolean onlyIfB, float[] outX, int check) {
      // Returns how many roots were written to outX, 0 for none, or -1 when the polynomial is zero
      // within tolerance. outX needs room for degree+1 values, and check must be -914467756 or
      // IllegalStateException is thrown.
      try {
         // The sum of absolute coefficients serves both as the zero test and as the divisor that
         // scales the polynomial so its coefficients' absolute values sum to one.
         float sum = 0.0F;

         int realDegree;
         for(realDegree = 0; realDegree < 1 + degree; ++realDegree) {
            if(check != -914467756) {
               throw new IllegalStateException();
            }

            sum += Math.abs(coeffs[realDegree]);
         }

         // The tolerance grows with the size of the interval ends and with the degree; for
         // example, a = -2, b = 2 and degree 2 give (2 + 2) * 3 = 12 times CurveMath.epsilon.
         float epsilon = (Math.abs(a) + Math.abs(b)) * (float)(1 + degree) * CurveMath.epsilon;
         if(sum <= epsilon) {
            if(check != -914467756) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else {
            // Works on a normalized copy, so the caller's coeffs array is left unchanged.
            float[] coeffs2 = new float[degree + 1];

            for(realDegree = 0; realDegree < 1 + degree; ++realDegree) {
               if(check != -914467756) {
                  throw new IllegalStateException();
               }

               coeffs2[realDegree] = coeffs[realDegree] * (1.0F / sum);
            }

            // Drops near-zero leading coefficients so that the top kept coefficient is safe to
            // divide by; for example, [1, 2, 0] with degree 2 becomes [1/3, 2/3, 0] and is solved
            // as a line.
            while(Math.abs(coeffs2[degree]) < epsilon) {
               if(check != -914467756) {
                  throw new IllegalStateException();
               }

               --degree;
            }

            realDegree = 0;
            if(0 == degree) {
               if(check != -914467756) {
                  throw new IllegalStateException();
               } else {
                  return realDegree;
               }
            } else if(degree == 1) {
               // Linear case: the single root is minus the constant coefficient divided by the
               // linear one, both normalized.
               outX[0] = -coeffs2[0] / coeffs2[1];
               byte lowerFlag;
               // With onlyIfA the end a is included, so a root up to epsilon below a still counts;
               // without it, the root must lie more than epsilon above a.
               if(onlyIfA) {
                  if(a < epsilon + outX[0]) {
                     if(check != -914467756) {
                        throw new IllegalStateException();
                     }

                     lowerFlag = 1;
                  } else {
                     lowerFlag = 0;
                  }
               } else if(a < outX[0] - epsilon) {
                  if(check != -914467756) {
                     throw new IllegalStateException();
                  }

                  lowerFlag = 1;
               } else {
                  lowerFlag = 0;
               }

               byte upperFlag;
               // Mirror test at b: onlyIfB accepts a root up to epsilon above b; otherwise the
               // root must lie more than epsilon below b.
               if(onlyIfB) {
                  if(check != -914467756) {
                     throw new IllegalStateException();
                  }

                  if(b > outX[0] - epsilon) {
                     if(check != -914467756) {
                        throw new IllegalStateException();
                     }

                     upperFlag = 1;
                  } else {
                     upperFlag = 0;
                  }
               } else if(b > outX[0] + epsilon) {
                  if(check != -914467756) {
                     throw new IllegalStateException();
                  }

                  upperFlag = 1;
               } else {
                  upperFlag = 0;
               }

               byte bothFlag;
               if(lowerFlag != 0) {
                  if(check != -914467756) {
                     throw new IllegalStateException();
                  }

                  if(upperFlag != 0) {
                     if(check != -914467756) {
                        throw new IllegalStateException();
                     }

                     bothFlag = 1;
                  } else {
                     bothFlag = 0;
                  }
               } else {
                  bothFlag = 0;
               }

               realDegree = bothFlag;
               if(realDegree > 0) {
                  if(check != -914467756) {
                     throw new IllegalStateException();
                  }

                  // An accepted root that lies just outside an included end is clamped onto that
                  // end, so outX stays within [a, b].
                  if(onlyIfA) {
                     if(check != -914467756) {
                        throw new IllegalStateException();
                     }

                     if(outX[0] < a) {
                        if(check != -914467756) {
                           throw new IllegalStateException();
                        }

                        outX[0] = a;
                        return realDegree;
                     }
                  }

                  if(onlyIfB) {
                     if(check != -914467756) {
                        throw new IllegalStateException();
                     }

                     if(outX[0] > b) {
                        if(check != -914467756) {
                           throw new IllegalStateException();
                        }

                        outX[0] = b;
                     }
                  }
               }

               return realDegree;
            } else {
               // For degree two and up, [a, b] is split at the derivative's roots, which makes the
               // polynomial monotonic on each piece, so each piece holds at most one root.
               Polynomial poly = new Polynomial(coeffs2, degree);
               float[] derivative = new float[degree + 1];

               // Each derivative coefficient is k times the kth coefficient, moved down one place;
               // the normalized x^2 - 1, [-0.5, 0, 0.5], gives [0, 1].
               for(int k = 1; k <= degree; ++k) {
                  if(check != -914467756) {
                     throw new IllegalStateException();
                  }

                  derivative[k - 1] = coeffs2[k] * (float)k;
               }

               float[] criticalPoints = new float[degree + 1];
               // The recursive call excludes both ends, so the critical points lie strictly inside
               // the interval, and they arrive in increasing order because segments are scanned
               // from left to right.
               int criticalCount = solveRoots(derivative, degree - 1, a, false, b, false, criticalPoints, -914467756);
               if(criticalCount == -1) {
                  if(check != -914467756) {
                     throw new IllegalStateException();
                  } else {
                     return 0;
                  }
               } else {
                  short skipNext = 0;
                  float startValue = 0.0F;
                  float endValue = 0.0F;
                  float start = 0.0F;
                  float end = 0.0F;

                  // Walks criticalCount + 1 segments, from a through each critical point to b; x^2
                  // - 1 on [-2, 2] has the critical point 0, which gives the segments [-2, 0] and
                  // [0, 2].
                  for(int segment = 0; segment <= criticalCount; ++segment) {
                     if(check != -914467756) {
                        throw new IllegalStateException();
                     }

                     if(realDegree > degree) {
                        if(check != -914467756) {
                           throw new IllegalStateException();
                        }

                        return realDegree;
                     }

                     // The first segment evaluates the polynomial at a, and a is recorded only
                     // when its value is within epsilon of zero and onlyIfA includes it.
                     if(0 == segment) {
                        if(check != -914467756) {
                           throw new IllegalStateException();
                        }

                        start = a;
                        startValue = Polynomial.evaluate(coeffs2, degree, start);
                        if(Math.abs(startValue) <= epsilon) {
                           if(check != -914467756) {
                              throw new IllegalStateException();
                           }

                           if(onlyIfA) {
                              if(check != -914467756) {
                                 throw new IllegalStateException();
                              }

                              outX[realDegree++] = a;
                           }
                        }
                     } else {
                        start = end;
                        startValue = endValue;
                     }

                     // The last segment ends at b and clears skipNext, so it is examined even when
                     // the previous segment ended on a root.
                     if(segment == criticalCount) {
                        if(check != -914467756) {
                           throw new IllegalStateException();
                        }

                        end = b;
                        skipNext = 0;
                     } else {
                        end = criticalPoints[segment];
                     }

                     endValue = Polynomial.evaluate(coeffs2, degree, end);
                     float root;
                     // This segment starts at a point already recorded as a root, so it is skipped
                     // to avoid reporting that point twice.
                     if(skipNext != 0) {
                        if(check != -914467756) {
                           throw new IllegalStateException();
                        }

                        skipNext = 0;
                     } else if(Math.abs(endValue) < epsilon) {
                        if(criticalCount == segment && !onlyIfB) {
                           if(check != -914467756) {
                              throw new IllegalStateException();
                           }
                           continue;
                        }

                        outX[realDegree++] = end;
                        skipNext = 1;
                     } else if(startValue < 0.0F && endValue > 0.0F || startValue > 0.0F && endValue < 0.0F) {
                        root = Polynomial.brentSolve(poly, start, end, 0.0F);
                        outX[realDegree++] = root;
                        // Two roots closer than epsilon merge into their midpoint, so a point
                        // reached from adjacent segments is counted once.
                        if(realDegree > 1 && outX[realDegree - 2] >= outX[realDegree - 1] - epsilon) {
                           if(check != -914467756) {
                              throw new IllegalStateException();
                           }

                           outX[realDegree - 2] = 0.5F * (outX[realDegree - 2] + outX[realDegree - 1]);
                           --realDegree;
                        }
                     }
                  }

                  return realDegree;
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorHelper.wrapException(e, "sh.ak(" + ')');
      }
   }
}
