/*
 * Holds two int action-type constants, ACTION as 1 and ACTIONGROUP as 2.
 */
package unnamed;

/**
 * 链接解析出的动作类型
 */
public final class ActionType {
	public static final int ACTION = 1;
	public static final int ACTIONGROUP = 2;
}
