package org.synetra.squad.bl;

/**
 * Receives change notifications from an IObservable it registered with.
 */
public interface IObserver {
	
	/**
	 * Called by an observed object to notify a change.
	 * @param obs the notifying object
	 * @param obj data describing the change
	 */
	public void updateObserver(IObservable obs,Object obj);
}
