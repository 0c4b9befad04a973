package org.synetra.squad.dl;

import com.tlabs.dcolt.DecoratedDoubleMatrix2D;

import javax.swing.table.AbstractTableModel;

public class MatrixAsTableModel extends AbstractTableModel {
	
	private static final long serialVersionUID = 1L;
	private int numberOfColumns;
	private int numberOfRows;
	private DecoratedDoubleMatrix2D allData;
	
	/**
	 * Constructor
	 * @param datamat who provides all the data that will be displayed in a Jtable.
	 */
	public MatrixAsTableModel(DecoratedDoubleMatrix2D datamat) {		
		allData = datamat;		
		// Row and column counts are read once here, and the model keeps reporting these sizes.
		this.numberOfRows=allData.rows();
		this.numberOfColumns=allData.columns();
	}
	

	//super class method overriding
	@Override
	public int getRowCount() {
		return numberOfRows;
	}
	
	//super class method overriding
	@Override
	public int getColumnCount() {
		return numberOfColumns;
	}
	
	//super class method overriding
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return allData.get(rowIndex, columnIndex);
	}
    
	@Override
	public String getColumnName( int whichColumn ) {
	
		// The header list needs at least one entry per column. Each header is shown via toString.
		return allData.getColumnHeaders().get( whichColumn).toString();
	}
	
	
	/**
	 * returns DecoratedDoubleMatrix2D being used by the model
	 */
	public DecoratedDoubleMatrix2D getAllData(){
		return allData;
	}
	
	

}
