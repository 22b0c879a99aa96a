package unnamed;

public class Component2 extends NameableEntity {
	int world;
	int sortKey;
	int rank;
}
