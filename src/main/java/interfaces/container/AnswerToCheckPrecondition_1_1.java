package interfaces.container;

/**
 * <code>AnswerToCheckPrecondition_1_1</code> - the answer of a precondition check for security areas (e.g. 7000).
 */
public class AnswerToCheckPrecondition_1_1 extends AnswerToCheckPrecondition
{

	public AnswerToCheckPrecondition_1_1(int answer, Object addOnInfo)
	{
		super(answer, addOnInfo);
	}
}
