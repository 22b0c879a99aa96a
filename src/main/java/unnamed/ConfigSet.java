package unnamed;

/**
 * The set its named entries (ConfigLabel, ScriptSlot) and DrawState records belong to; they keep
 * it as their owner.
 */
public class ConfigSet {
}
