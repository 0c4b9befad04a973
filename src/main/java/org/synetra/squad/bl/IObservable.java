package org.synetra.squad.bl;

/**
 * Observed side; observers receive changes through IObserver.updateObserver.
 */
public interface IObservable {
	
	/**
	 * registers an IObserver class to receive notifications using updateObserver.
	 * @param obs the observer to register
	 */
	public void registerObserver(IObserver obs);
	/**
	 * removes an IObserver from this object's observers.
	 * @param obs the observer to remove
	 */
	public void removeObserver(IObserver obs);
	
}
