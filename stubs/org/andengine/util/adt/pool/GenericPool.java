/* Stand-in for AndEngine (GLES2-AnchorCenter): a pool of reusable items, allocated on demand. */
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	public synchronized void batchAllocatePoolItems(final int pCount) {
		for (int i = 0; i < pCount; i++) {
			this.mAvailableItems.add(this.onAllocatePoolItem());
		}
	}

	/** The last recycled item, or a new one when the pool is empty. */
	public synchronized T obtainPoolItem() {
		return this.mAvailableItems.isEmpty() ? this.onAllocatePoolItem() : this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
	}

	public synchronized void recyclePoolItem(final T pItem) {
		this.mAvailableItems.add(pItem);
	}
}
