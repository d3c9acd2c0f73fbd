package com.lib.Data.Condition;

/***
 * \~chinese
 * 搜索条件基础类
 * 
 * <p>
 * 其它的搜索条件类都必须实现此类
 * 
 * \~english Basic search condition class, any search condition of the class must
 * extend from this class.
 */
public abstract class AbstractCondition extends
		com.lib.Data.SerialObject {

	private static final long serialVersionUID = 1L;

	/**
	 * 存储路径
	 */
	protected String savedPath = null;

	private AbstractCondition() {
		savedPath = null;
	}

	/**
	 * 
	 * 创建该类的新实例
	 * 
	 * @param savePath
	 *            存储路径
	 */
	public AbstractCondition(String savePath) {
		this();
		savedPath = savePath;
		// An empty path is rejected like null, both with NullPointerException.
		if (savePath == null || savePath.length() == 0) {
			throw new NullPointerException("can not "
					+ "create " + this.getClass().getName() + " instance, param is null!");
		}
	}

	/**
	 * 获取存储路径
	 * 
	 * @return 存储路径
	 */
	public String getSavePath() {
		return savedPath;
	}

	/**
	 * \~chinese
	 * 存储搜索条件
	 * 
	 * \~english save search conditions
	 * 
	 * @throws Exception
	 *             存储时候抛出的任何异常
	 */
	public synchronized void save() throws Exception {
		java.io.FileOutputStream fos = null;
		java.io.ObjectOutputStream oos = null;
		Exception exp = null;
		try {
			java.io.File file = com.lib.toolkit.GeneralToolkit
					.createFile(savedPath, false, true);
			fos = new java.io.FileOutputStream(file);
			oos = new java.io.ObjectOutputStream(fos);
			// File layout: the path string first, then whatever saveData writes. Load() reads in
			// the same order, so saveData and loadData must mirror each other.
			com.lib.toolkit.StringToolkit
					.writeStringToObjuectOutputStream(this.savedPath,
							oos);
			this.saveData(oos);
		} catch (Exception e) {
			// The exception is held so both streams are closed before it is rethrown; the wrapping
			// stream is closed before the file stream.
			exp = e;
		}
		com.lib.toolkit.GeneralToolkit.closeOutputStream(oos);
		com.lib.toolkit.GeneralToolkit.closeOutputStream(fos);
		if (exp != null) {
			throw exp;
		}
	}

	/**
	 * 
	 * \~chinese 根据构造函数传入的文件路径加载搜索条件
	 * 
	 * \~english load search conditions according to construction function
	 * 
	 *           the path of the file
	 * 
	 * @throws Exception
	 *             加载时候抛出的任何异常
	 */
	public synchronized void Load() throws Exception {
		// Reset runs before the file is opened, so a missing or unreadable file leaves the
		// conditions reset rather than as they were.
		this.reset();
		java.io.FileInputStream fis = null;
		java.io.ObjectInputStream ois = null;
		Exception exp = null;
		try {
			java.io.File file = new java.io.File(
					savedPath);
			fis = new java.io.FileInputStream(file);
			ois = new java.io.ObjectInputStream(fis);
			// Consumes the path string that save() wrote ahead of the subclass data.
			savedPath = com.lib.toolkit.StringToolkit
					.readStringFromObjectInpuStream(ois,
							savedPath);
			this.loadData(ois);
		} catch (Exception e) {
			exp = e;
		}
		com.lib.toolkit.GeneralToolkit.closeInputStream(ois);
		com.lib.toolkit.GeneralToolkit.closeInputStream(fis);
		if (exp != null) {
			throw exp;
		}
	}

	/**
	 * 重置所有搜索条件
	 */
	public abstract void reset();

	/**
	 * 
	 * 存储搜索条件
	 * 
	 * @param oos
	 *            存储文件/流对象
	 * @throws Exception
	 *             存储过程抛出的异常
	 */
	protected abstract void saveData(java.io.ObjectOutputStream oos)
			throws Exception;

	/**
	 * 
	 * 加载搜索条件
	 * 
	 * @param ois
	 *            conditions stream
	 * @throws Exception
	 *             load data when throw any exception
	 */
	protected abstract void loadData(java.io.ObjectInputStream ois)
			throws Exception;

	/**
	 * 
	 * 克隆当前对象（仅用于实现此类时改写此方法__其提供的clone()方法已经足够）
	 * 
	 * @return 克隆成功时则返回克隆体，失败则返回null
	 */
	abstract protected AbstractCondition onClone();

	public AbstractCondition clone() {
		AbstractCondition result = this.onClone();
		if (result == null) {
			result = null;
		} else {
			// savedPath is copied here, so onClone need not set it; a null from onClone is passed
			// through.
			result.savedPath = this.savedPath;
		}
		return result;

	}

	/**
	 * 
	 * 从目标对象中拷贝数据（仅用于实现此类时改写此方法__其提供的copy()方法已经足够）
	 * 
	 * @param aimCondition
	 *            要复制的对象
	 */
	protected abstract void onCopy(AbstractCondition aimCondition);

	/**
	 * 
	 * \~chinese copy
	 * 
	 * \~english copy from another object
	 * 
	 * @param aimCondition
	 *            目标对象
	 */
	public void copy(AbstractCondition aimCondition) {
		// Reset runs even for a null source, so copy(null) clears the conditions but keeps
		// savedPath.
		this.reset();
		if (aimCondition == null) {
			return;
		}
		this.savedPath = aimCondition.savedPath;
		this.onCopy(aimCondition);
	}

	/**
	 * 
	 * \~chinese 转换到http参数
	 * 
	 * \~english coding condition parameters for http request parameters
	 * 
	 * @return http请求参数字符串，如果没有设定任何有效值时则返回null
	 */
	public abstract String toHttpParam();

}
