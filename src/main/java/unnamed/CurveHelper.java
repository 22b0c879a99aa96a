package unnamed;

public class CurveHelper {
}
