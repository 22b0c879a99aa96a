package unnamed;

public class CollisionMap {
}
