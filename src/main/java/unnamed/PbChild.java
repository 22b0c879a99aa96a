/*
 * An ItemState that also keeps its host in its own field; the third constructor argument is
 * discarded.
 */
package unnamed;

public class PbChild extends ItemState {
  final ScriptHost pbChild;

  static final int VALUE = 17;

  PbChild(ScriptHost host, String name, int unused, int first, int second, int third, int fourth) {
    super(host, name, first, second, third, fourth);
    this.pbChild = host;

  }

}
