package unnamed;

/**
 * Marker for a login proof-of-work check (implemented by ProofOfWork).
 */
public interface NonceCheck {
}
