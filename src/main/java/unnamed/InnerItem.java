/*
 * Serializable class with no fields; its fixed serialVersionUID is its only member.
 */
package unnamed;

import java.io.Serializable;

/**
 * 触发动作的列表行的内部数据
 */
public class InnerItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
