package interfaces;

/**
 * <code>I_MasterKey</code> - a master key (programming key) of locks and security areas.
 */
public interface I_MasterKey extends Keyable
{
}
