package unnamed;

public class Actor2 {
}
