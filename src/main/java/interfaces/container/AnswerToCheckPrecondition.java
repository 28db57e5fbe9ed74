package interfaces.container;

/**
 * <code>AnswerToCheckPrecondition</code> - the answer of a precondition check: 0 if the action may be done,
 * else an error number (e.g. 1004, 4000, 5000, 6000), with an additional info such as the conflicting object.
 */
public class AnswerToCheckPrecondition
{
	private int answer;
	private Object addOnInfo;

	public AnswerToCheckPrecondition(int answer, Object addOnInfo)
	{
		this.answer = answer;
		this.addOnInfo = addOnInfo;
	}

	public int get_answer()
	{
		return answer;
	}

	public Object get_addOnInfo()
	{
		return addOnInfo;
	}
}
