package unnamed;

public class FieldVisitor {
}
