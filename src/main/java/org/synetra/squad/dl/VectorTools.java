/*
 * Static helpers that treat a Vector of Vectors as a row-major matrix and a plain Vector as a
 * list: they transpose, remove or insert rows and columns, read and write cells, build zero
 * matrices and turn a Swing TableModel into rows. Column removal reuses the row operations by
 * transposing, removing a row and transposing back. A second group compares vectors as cycles, and
 * a third counts through binary states held as Integer 0s and 1s while keeping chosen positions at
 * zero. No state is kept between calls; the setValue and fill methods change the given matrix in
 * place.
 */
package org.synetra.squad.dl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.table.TableModel;

public class VectorTools {
        
    /**
     * Needs a non-empty matrix. The column count comes from row 0, so a shorter later row throws
     * and extra cells in longer rows are dropped. For [[1,2,3],[4,5,6]] the result is
     * [[1,4],[2,5],[3,6]], built from new row Vectors.
     */
    public static Vector transpose(Vector theMatrix){
        Vector transposedData = new Vector();
        int oldNumberOfRows = theMatrix.size();
        int oldNumberOfColumns = ((Vector)theMatrix.elementAt(0)).size();
        
        Vector newRow;
        for (int j = 0 ; j < oldNumberOfColumns ; j++) {
            newRow = new Vector();
            for (int i = 0 ; i < oldNumberOfRows ;i++) {
                newRow.add(((Vector)theMatrix.elementAt(i)).elementAt(j));
            }
            transposedData.add(newRow);
        }
        return transposedData;
    }



    /**
     * Keeps the rows at indices 0, f, 2f and so on, where f is reducingFactor; with 7 rows and
     * factor 3 it keeps rows 0, 3 and 6. A factor of 0 throws ArithmeticException from the modulo,
     * and a factor of 1 keeps every row.
     */
    public static Vector reduceDataPointsDensity(Vector originalData, int reducingFactor) {
        Vector output = new Vector();
        int numberOfRows = originalData.size();
        for (int i = 0 ; i < numberOfRows ; i++) {
            if (i % reducingFactor == 0) {
                output.add(originalData.elementAt(i));
            }
        }
        return output;
    }

    /**
     * An index outside the matrix removes nothing. The kept rows are the same objects as in the
     * input.
     */
    public static Vector eliminateOneRow(int rowToEliminate, Vector theMatrix) {
        Vector finalMatrix = new Vector();
        int numberOfRows = theMatrix.size();
        for (int i = 0; i < numberOfRows; i++) {
            if (i != rowToEliminate) {
                finalMatrix.add(theMatrix.elementAt(i));
            }
        }
        return finalMatrix;
    }
    
    public static Vector eliminateOneColumn(int columnToEliminate, Vector theMatrix) {
        // Needs at least two columns: with only one, the middle step leaves an empty matrix and
        // the second transpose throws on its missing row 0. The double transposition gives the
        // result fresh row Vectors.
        Vector finalMatrix = new Vector(theMatrix);
        finalMatrix = transpose(finalMatrix);
        finalMatrix = eliminateOneRow(columnToEliminate, finalMatrix);
        finalMatrix = transpose(finalMatrix);
        return finalMatrix;
    }
    
    /**
     * Tests whether cycleTwo is cycleOne rotated, e.g. [a,b,c] against [c,a,b]. The same object
     * always gives true, and two distinct empty vectors give false.
     */
    public static boolean areCircularPermutations(Vector cycleOne, Vector cycleTwo) {
    	if (cycleOne.size() != cycleTwo.size()) {
    		return false;
    	}
    	if (cycleOne == cycleTwo) {
    		return true;
    	}
    	// Vectors with different element sets cannot be rotations of each other, so they are
    	// rejected before any offset search.
    	HashSet setOne = new HashSet(cycleOne);
    	HashSet setTwo = new HashSet(cycleTwo);
    	if (!setOne.equals(setTwo)) {
    		return false;
    	}
    	
    	// -1 until cycleOne's first element is found in cycleTwo; 0 means the same order.
    	int shiftedBy = -1;
    	
    	// Only the first match of cycleOne's first element is tried as the offset; for [c,a,b] the
    	// offset is 1.
    	for (int i = 0 ; i < cycleTwo.size() ; i++) {
    		if (cycleOne.elementAt(0).equals(cycleTwo.elementAt(i))) {
    			shiftedBy = i;
    			break;
    		}
    	}
    	// Reached only for two distinct empty vectors, because otherwise the set check guarantees
    	// that cycleOne's first element occurs somewhere in cycleTwo.
    	if (shiftedBy == -1) {
    		return false;
    	} else {
    		// Appending cycleTwo to a copy of itself lets index i + shiftedBy run past the end
    		// without wrapping; the largest index, 2n-2, stays inside the 2n elements. With
    		// [c,a,b] and offset 1, positions 1 to 3 of [c,a,b,c,a,b] read a, b, c.
    		Vector doubledTarget = new Vector(cycleTwo);
    		for (int i =0; i < cycleTwo.size(); i++) {
    			doubledTarget.add(cycleTwo.elementAt(i));
    		}
    		
    		for (int i = 0; i < cycleOne.size(); i++) {
    			if (cycleOne.elementAt(i).equals(doubledTarget.elementAt(i + shiftedBy))) {
    				continue;
    			} else {
    				return false;
    			}
    		}
    		return true;
    	}
    }
    
    /**
     * Every element of allVectors must be a Vector, and the scan stops at the first rotation
     * found.
     */
    public static boolean vectorIsAlreadyIncluded(Vector oneVector, Vector allVectors) {
    	for (int i = 0 ; i < allVectors.size() ;i++) {
    		if (areCircularPermutations(oneVector, (Vector)allVectors.elementAt(i))) {
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Keeps the order in which values first appear and drops repeats by equals; [[1,2],[2,3]]
     * gives [1,2,3].
     */
    public static Vector unionOfVectors(Vector theSuperSet) {
    	Vector result = new Vector();
    	for (int i = 0 ; i < theSuperSet.size() ; i++) {
    		Vector oneVector = (Vector) theSuperSet.get(i);
    		for (int j = 0 ; j < oneVector.size() ;j++) {
    			if (!result.contains(oneVector.get(j))) {
    				result.add(oneVector.get(j));
    			}
    		}
    	}
    	return result;
    }

    /**
     * Adds one to a binary number whose most significant bit is at index 0. Trailing 1s become 0
     * until the first 0 from the right becomes 1, so [0,1,1] gives [1,0,0], and all ones wrap to
     * all zeros. The input is copied first, and any element not equal to Integer 0 counts as 1.
     */
    public static Vector nextBinaryState(Vector presentState) {
        Vector output = new Vector(presentState);
        for (int i = 0 ; i < output.size() ; i++) {
            int place = output.size() - i -1;
            if (output.get(place).equals(0)) {
                output.set(place, 1) ;
                return output;
            } else {
                output.set(place, 0);
            }
        }
        return output;

    }


    /**
     * Sorts the caller's ignore list in place; ascending order is what makes insertZeroesAt put
     * each zero back at its original index. With state [1,0,1,0] and ignore [1], the reduced
     * [1,1,0] steps to [1,1,1] and becomes [1,0,1,1]. Ignored positions always come back as 0.
     */
    public static Vector nextRelevantBinaryState(Vector presentState, Vector ignoreThesePositions) {
        Vector thePresentState = new Vector(presentState);
        Collections.sort(ignoreThesePositions);
        thePresentState = reduceVector(thePresentState, ignoreThesePositions);
        Vector nextState = nextBinaryState(thePresentState);
        nextState = insertZeroesAt(nextState, ignoreThesePositions);
        return nextState;

    }


    /**
     * Marks every position first and removes the marks afterwards, so earlier removals cannot
     * shift the later indices. Positions are parsed from their text. An out-of-range position
     * throws, and an element already equal to "_X_" is dropped as well.
     */
    public static Vector reduceVector(Vector originalVector , Vector placesToEliminate) {
        Vector theOriginalVector = new Vector(originalVector);
        for ( int i = 0 ; i < placesToEliminate.size() ; i++) {
            Integer place = new Integer(placesToEliminate.get(i).toString());
            theOriginalVector.setElementAt("_X_", place.intValue());
        }
        Vector reducedVector = new Vector();
        for (int i = 0 ; i < theOriginalVector.size() ; i++) {
            if (!theOriginalVector.get(i).equals("_X_")) {
                reducedVector.add(theOriginalVector.get(i));
            }
        }
        return reducedVector;
    }

    /**
     * Changes and returns the given vector, inserting Integer 0 in list order.
     */
    private static Vector insertZeroesAt(Vector originalVector,Vector positions) {
        for (int i = 0 ; i < positions.size() ;i++) {
            Integer position = new Integer(positions.get(i).toString());
            originalVector.add(position.intValue(), 0);
        }
        return originalVector;


    }

    /**
     * Returns true as soon as any index has a larger first value, even after an index where it was
     * smaller: [1,5] against [2,3] is true at index 1. secondVector must be at least as long as
     * firstVector.
     */
    public static boolean largerThan(Vector firstVector,Vector secondVector) {
        for (int i = 0 ; i < firstVector.size() ; i++) {
            Integer value1 = new Integer(firstVector.get(i).toString());
            Integer value2 = new Integer(secondVector.get(i).toString());
            if (value2.intValue() < value1.intValue()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Every row must have the requested index.
     */
    public static Vector getColumn(Vector theMatrix, int whichColumn) {
        Vector result = new Vector();
        for (int i = 0 ; i < theMatrix.size() ; i++) {
            Vector oneRow = (Vector)theMatrix.get(i);
            result.add(oneRow.get(whichColumn));
        }
        return result;
    }

    /**
     * Row 0 holds the column names, so the result has getRowCount() + 1 rows.
     */
    public static Vector tableModelToMatrix(TableModel theModel) {
        Vector matrix = new Vector();
        int numberOfColumns = theModel.getColumnCount();
        int numberOfRows = theModel.getRowCount();
        Vector headerColumn = new Vector();
        for (int i =0 ; i < numberOfColumns ; i++) {
            headerColumn.add(theModel.getColumnName(i));
        }
        matrix.add(headerColumn);
        for (int i =0 ; i < numberOfRows ; i++) {
            Vector oneRow = new Vector();
            for (int j = 0 ; j < numberOfColumns ; j++) {
                oneRow.add(theModel.getValueAt(i, j));
            }
            matrix.add(oneRow);
        }
        return matrix;
    }

    /**
     * The result has one row per element of column. Each is a copy of the matching matrix row with
     * the new cell inserted at position, and matrix rows past that count are left out.
     */
    public static Vector insertOneColumn(int position,Vector column,Vector matrix) {
        Vector result = new Vector();

        for (int i = 0 ; i < column.size() ; i++) {
            Vector oneRow = new Vector((Vector)matrix.get(i));
            oneRow.add(position, column.get(i));
            result.add(oneRow);
        }
        return result;
    }

    /**
     * Text that is not a whole number throws NumberFormatException.
     */
    public static Vector convertStringToInteger(Vector theVector) {
        Vector result = new Vector();
        for (int i = 0 ; i < theVector.size() ; i++) {
            Integer value = new Integer(theVector.get(i).toString());
            result.add(value);
        }
        return result;
    }

    public static Vector joinVectors(Vector vector1, Vector vector2) {
        Vector result = new Vector();
        for (int i =0 ; i< vector1.size() ; i++) {
            result.add(vector1.get(i));
        }

        for (int i =0 ; i< vector2.size() ; i++) {
            result.add(vector2.get(i));
        }
        return result;
    }

    /**
     * Builds a [key, value] pair for every integer from 0 to the largest key, with 0 for missing
     * keys: {1=5, 3=2} gives [[0,0],[1,5],[2,0],[3,2]]. Keys must be Integers, an empty map throws
     * at lastElement, and negative keys are left out.
     */
    public static Vector integerHashToVector(HashMap theHash) {
    	if (theHash == null) {
    		return null;
    	}
        Vector hashKeys = new Vector(theHash.keySet()) ;
        Collections.sort(hashKeys);
        Integer largest = new Integer(hashKeys.lastElement().toString());
        Vector pairs = new Vector() ;
        for (int i = 0 ; i <= largest.intValue() ; i++ ) {
            Vector onePair = new Vector();
            if (!theHash.containsKey(i)) {
                onePair.add(i);
                onePair.add(0);
                pairs.add(onePair);
            } else {
                onePair.add(i);
                onePair.add(theHash.get(i));
                pairs.add(onePair);
            }
        }
        return pairs;
    }

    /**
     * The running maximum starts at 0 and equal values replace it, so [3,7,7] gives 2. A vector of
     * only negative values, or an empty one, gives 0.
     */
    public static int indexOfLargestValue(Vector theVector){
        double largestValue = 0;
        int index = 0;
        for (int i = 0 ; i < theVector.size() ; i++) {
            Double presentValue = new Double(theVector.get(i).toString());
            if (largestValue <= presentValue) {
                index = i;
                largestValue = presentValue;
            }
        }
        return index;
    }

    /**
     * Each row is its own Vector of Integer 0, so writing one cell changes only that row.
     */
    public static Vector getZeroMatrix(int numberOfRows, int numberOfColumns) {
        Vector matrix = new Vector() ;
        for (int i = 0; i < numberOfRows ; i++) {
            Vector oneRow = new Vector();
            for (int j=0 ; j < numberOfColumns ; j++) {
                oneRow.add(0);
            }
            matrix.add(oneRow);
        }
        return matrix;
    }

    /**
     * This int overload stores Integer cells; the double overload below stores Double.
     */
    public static void setValueOfMatrix(Vector matrix, int row, int column,int value) {
        Vector oneRow = (Vector)matrix.get(row);
        oneRow.setElementAt(value,column);
        matrix.setElementAt(oneRow,row);
    }

    public static void setValueOfMatrix(Vector matrix, int row, int column, double value) {
        Vector oneRow = (Vector)matrix.get(row);
        oneRow.setElementAt(value,column);
        matrix.setElementAt(oneRow,row);
    }

    public static Object getValue(Vector matrix, int row, int column) {
        return ((Vector)matrix.get(row)).get(column);
    }
    
    /**
     * The column count comes from row 0, so the matrix must be non-empty. Every cell becomes a
     * Double through the double overload.
     */
    public static void fillMatrixWithValue(Vector matrix, double value) {
    	int numberOfRows = matrix.size();
    	int numberOfColumns = ((Vector)matrix.get(0)).size();
    	for (int i = 0 ; i < numberOfRows ; i++) {
    		for (int j = 0 ; j < numberOfColumns ; j++) {
    			setValueOfMatrix(matrix, i, j, value);
    		}
    	}
    }

}
