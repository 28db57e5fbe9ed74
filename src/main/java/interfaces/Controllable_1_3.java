package interfaces;

/**
 * <code>Controllable_1_3</code> - adds nothing to {@link Controllable_1_2}.
 */
public interface Controllable_1_3 extends Controllable_1_2
{
}
