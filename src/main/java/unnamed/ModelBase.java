package unnamed;

public abstract class ModelBase {

}
