package interfaces;

/**
 * <code>I_PersonGroup</code> - a person group.
 */
public interface I_PersonGroup extends Personable
{
}
