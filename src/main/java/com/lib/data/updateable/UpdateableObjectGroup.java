/*
 * Abstract item that also holds an ordered list of child items, so groups can nest. readXml reads
 * the groupname attribute and builds one child per element through createNewUpdateableObject,
 * loadNode and onResolveItem; writing emits groupname and the children, skipping children marked
 * DELETE when writing online. combileData merges a downloaded group into this local one by id
 * while keeping pending local changes, and trim then drops DELETE items and nested groups left
 * empty. Lookups by id call equals on each child's mID, so every child needs a non-null id.
 */
package com.lib.data.updateable;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

public abstract class UpdateableObjectGroup extends UpdateableObject {
	
	public String groupName = null;
	public Vector<UpdateableObject> itemArray = null;

	public abstract void onResolveNoneUpdateNode(Node nodeItem);
	public abstract UpdateableObject createNewUpdateableObject(Node node);

	/**
	 * 子类读取一个子节点后会调用
	 * @param obj
	 */
	protected abstract void onResolveItem(UpdateableObject obj);
	
	public UpdateableObjectGroup() {
		itemArray = new Vector<UpdateableObject>();
		// Groups default to the tag items, where plain objects default to item.
		tagName = "items";
	}

	/**
	 * 把source的该成员复制到target，通常用于自定义复制功能
	 */
	private void copyPrivateData(UpdateableObject target, UpdateableObject source) {

		if (target == null) {
			return;
		}

		if (source == null) {
			return;
		}

		// copy
		if (source.privateData == null) {
			target.privateData = null;
		} else {
			if (target.privateData == null) {
				target.privateData = new HashMap<String, String>(source.privateData);
			} else {
				target.privateData.clear();
				target.privateData.putAll(source.privateData);
			}
		}
	}
	
	public void clear() {
		itemArray.clear();
	}

	/**
	 * 合并最新数据，不删除local和server都存在的数据
	 */
	@Override
	public void combileData(UpdateableObject obj) {

		if (obj == null) {
			return;
		}

		UpdateableObjectGroup newGroup = (UpdateableObjectGroup) obj;

		copyPrivateData(newGroup, this); // 复制所有者成员

		// With no local items the downloaded list is taken wholesale, as a new Vector holding the
		// same item objects.
		if (itemArray == null || itemArray.isEmpty()) {
			itemArray = null;
			itemArray = new Vector<UpdateableObject>(newGroup.itemArray);
			return;
		}

		Vector<UpdateableObject> tmpArray = new Vector<UpdateableObject>(); // tmp arrays
		UpdateableObject tmpObject; // tmp object

		for (UpdateableObject newObject : newGroup.itemArray) {

			// Matched local items are removed as they are paired, so the loop below mostly sees
			// local items with no server copy, and keeps those only when marked ADD. Example:
			// local a NOTHING, b MODIFY, c ADD, d NOTHING against server a', b', e' gives a', b,
			// e', c, and d is dropped.
			tmpObject = removeItem(newObject.mID);

			if (tmpObject == null) {
				tmpArray.add(newObject); // old is null , add the new one
				continue;
			}

			// Nested groups merge recursively and the local group object is the one kept.
			if ((newObject instanceof UpdateableObjectGroup)) {
				((UpdateableObjectGroup) tmpObject).combileData(((UpdateableObjectGroup) newObject));
				copyPrivateData(newObject, tmpObject);
				tmpArray.add(tmpObject);
			} else {
				// A plain item with any pending local operation wins over the server copy;
				// otherwise the server copy replaces it.
				if (tmpObject.optType != EOperationType.NOTHING) {
					tmpArray.add(tmpObject);
				} else {
					tmpArray.add(newObject);
				}
			}

		}

		for (UpdateableObject object : itemArray) {

			if (newGroup.getItem(object.mID) != null) {
				tmpArray.add(object);
			} else {
				if (object.optType == EOperationType.ADD) {
					tmpArray.add(object);
				}
			}

		}

		// Refilled in place, so this group keeps the same Vector object.
		itemArray.clear();
		itemArray.addAll(tmpArray);

		tmpArray.clear();
		tmpArray = null;
	}

	/**
	 * 根据id查找对应item
	 * 
	 * @param id
	 *            item的id
	 * @return UpdateableObject
	 */
	public UpdateableObject getItem(String id) {
		if (null == id) {
			return null;
		}

		for (UpdateableObject item : itemArray) {
			if (item.mID.equals(id)) {
				return item;
			}
		}

		return null;
	}

	/**
	 * 根据操作类型查找item
	 * 
	 * @param operationType
	 *            操作类型
	 * @return Vector
	 */
	public synchronized Vector<UpdateableObject> getItemsByOption(EOperationType operationType) {
		Vector<UpdateableObject> fittedArray = new Vector<UpdateableObject>();
		if (itemArray.isEmpty()) {
			return fittedArray;
		}

		for (UpdateableObject item : itemArray) {
			// A null type selects every item.
			if (operationType == null || item.optType == operationType) {
				fittedArray.add(item);
			}
		}

		return fittedArray;
	}

	/**
	 * 数组是否为空
	 * 
	 * @return
	 */
	public boolean isEmpty() {
		if (itemArray == null) {
			return true;
		}
		return itemArray.isEmpty();
	}

	@Override
	public void loadNode(Node node) {
		// Only readXml runs, so a group's id, date, status and privatedata are not read by
		// loadNode.
		readXml(node);
	}

	/**
	 * 标记为增加/删除/修改
	 */
	public synchronized void makeAllWithType(EOperationType operationType) {
		if (itemArray.isEmpty()) {
			return;
		}

		for (UpdateableObject item : itemArray) {
			item.optType = operationType;
		}
	}

	/**
	 * 标记item操作类型（add/delete/modify/nothing）
	 * 
	 * @param id
	 *            item的id
	 * @param optionType
	 *            item的操作类型
	 * @return item
	 */
	public UpdateableObject markItemOperationType(String id, EOperationType optionType) {
		if (null == id) {
			return null;
		}

		UpdateableObject item = getItem(id);
		if (item == null) {
			return null;
		}

		item.optType = optionType;

		return item;
	}

	/**
	 * 加入到指定位置
	 */
	public synchronized void put(int location, UpdateableObject obj) {
		if (obj == null) {
			return;
		}

		// -1 appends; any other index goes to Vector.add(index, obj), which throws when it is
		// outside 0 to size.
		if (location == -1) {
			itemArray.add(obj);
		} else {
			itemArray.add(location, obj);
		}
	}

	@Override
	public void readXml(Node node) {

		NodeList nodelistItems = node.getChildNodes();

		if (null == nodelistItems) {
			return;
		}

		// 解析值
		NamedNodeMap nodeMap = node.getAttributes();
		if (nodeMap != null) {
			Node nodeGroupName = nodeMap.getNamedItem("groupname");
			if (nodeGroupName != null) {
				groupName = nodeGroupName.getNodeValue();
			}

		}

		int len = nodelistItems.getLength();
		for (int i = 0; i < len; i++) {
			Node nodeItem = nodelistItems.item(i);
			if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
				// 获取节点后进行节点的的读取
				// 这里由子类重写

				UpdateableObject obj = createNewUpdateableObject(nodeItem);
				if (obj == null) {
					this.onResolveNoneUpdateNode(nodeItem);
					continue;
				}

				obj.loadNode(nodeItem);

				itemArray.add(obj);

				onResolveItem(obj);
			}
		}
	}

	/**
	 * 删除id对应的item
	 * 
	 * @param id
	 *            item的id
	 * @return 被删除的条目
	 */
	public synchronized UpdateableObject removeItem(String id) {
		if (null == id) {
			return null;
		}

		int i = 0;
		for (UpdateableObject item : itemArray) {
			// Removing inside the for-each works because the method returns before the iterator
			// advances again.
			if (item.mID.equals(id)) {
				itemArray.remove(i);
				return item;
			}
			i++;
		}

		return null;
	}

	/**
	 * 用新数据直接覆盖原有数据
	 * 
	 * @param newObject
	 */
	public synchronized void repleaseTo(UpdateableObjectGroup newObject) {
		if (newObject == null) {
			return;
		}

		itemArray.clear();

		// Copies the base fields and adds the other group's item objects by reference; optType and
		// privateData are left as they were.
		date = newObject.date;
		mID = newObject.mID;
		tagName = newObject.tagName;
		groupName = newObject.groupName;

		Vector<UpdateableObject> tmpVec = newObject.itemArray;
		if (tmpVec != null)
			itemArray.addAll(tmpVec);
	}

	public void resetStatus() {
		// Sets NOTHING on every child and recurses into nested groups; the group's own optType is
		// left unchanged.
		for (UpdateableObject item : itemArray) {
			{
				item.optType = EOperationType.NOTHING;
			}

			if (item instanceof UpdateableObjectGroup) {
				UpdateableObjectGroup group = (UpdateableObjectGroup) item;
				group.resetStatus();
			}
		}
	}

	public void setDate(long date) {

		// The same date is pushed down to nested groups only; plain items keep their own dates.
		super.date = date;

		for (UpdateableObject item : itemArray) {

			if (item instanceof UpdateableObjectGroup) {
				UpdateableObjectGroup group = (UpdateableObjectGroup) item;
				group.setDate(super.date);
			}

		}

	}

	/**
	 * 返回list中元素数量
	 * 
	 * @return int
	 */
	public int size() {
		if (itemArray == null) {
			return 0;
		}
		return itemArray.size();
	}

	/**
	 * 数组排序
	 */
	public void sort() {
		Collections.sort(itemArray, new Comparator<UpdateableObject>() {
			@Override
			public int compare(UpdateableObject first, UpdateableObject second) {
				// Ascending by date; Collections.sort is stable, so items with equal dates keep
				// their order.
				if (first.date > second.date) {
					return 1;
				} else if (first.date < second.date) {
					return -1;
				}
				return 0;
			}

		});
	}

	/**
	 * 同步时管理，删除本地已确认标记删除的数据 - 仅对状态为delete的数据及空的分组执行删除工作
	 */
	public synchronized void trim() {
		int leng = itemArray.size();
		if (leng == 0) {
			return;
		}

		UpdateableObject obj;
		// The index advances only when nothing was removed, since a removal shifts the next item
		// into slot i. Nested groups are trimmed first and dropped if then empty, whatever their
		// own status; x DELETE, g holding y DELETE, z NOTHING leaves only z.
		for (int i = 0; i < leng;) {
			obj = itemArray.elementAt(i);
			if (obj instanceof UpdateableObjectGroup) {
				UpdateableObjectGroup group = (UpdateableObjectGroup) obj;
				group.trim();

				if(group.isEmpty())
				{
					itemArray.remove(i);
					leng--;
					continue;
				}
			} else if (obj.optType == EOperationType.DELETE) {
				itemArray.remove(i);
				leng--;
				continue;
			}

			i++;
		}

	}

	protected void writeChildItem(XmlSerializer serializer, UpdateableObject item, boolean online) {

		if (item == null) {
			return;
		}

		// Uses the child's writeXml body hook rather than saveToXml, so no enclosing tag or key
		// attributes are emitted for the child.
		item.writeXml(serializer);
	}

	protected void writeChilds(XmlSerializer serializer, boolean online) {

		// iterator all items
		for (UpdateableObject item : itemArray) {

			if (online)
			{
				if (item.optType != EOperationType.DELETE)
				{
					writeChildItem(serializer, item, online);
				}

				continue;
			}

			writeChildItem(serializer, item, false); // offline
		}
	}

	/**
	 * Writes groupname before any child so it lands as an attribute of the element the caller has
	 * already started.
	 */
	public void writeXml(XmlSerializer serializer, boolean online) throws IOException {

		// write attribute
		if (groupName != null && groupName.length() != 0) {
			serializer.attribute(null, "groupname", groupName);
		}

		// write childs
		writeChilds(serializer, online);

	}

}
