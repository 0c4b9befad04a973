package org.belnelor.dynamicalsystem;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * connectivity maps each source node name to a map from target name to sign ("+", "-" or "x").
 */
public class Digraph {

    private HashMap connectivity = new HashMap();
    private final String NEGATIVE = "-";
    private final String POSITIVE = "+";
    private final String NONE = "x";
    private Integer networkSize;
    private Integer numberOfInteractions;
    private String connectivityAsString;
    
    public Digraph(){    }

    public Digraph(String fileName) throws IOException {
        this.readNetFromFile(fileName);
    }

    /**
     * Adds connection from fromNode to toNode to connectivity hashMap
     * @param fromNode Name of input node
     * @param toNode Name of output node
     * @param sign Sign of connection
     */
    private void addConnection(String fromNode, String toNode, String sign) {

        // Reusing the stored map keeps earlier outputs of fromNode. A repeated fromNode/toNode
        // pair overwrites the sign, so the last one read wins.
        HashMap outputSet = new HashMap(); // new local output hash
        // has this input node been already added
        // to the connectivity hashMap ???
        if (connectivity.containsKey(fromNode)) { // Node already registered as an input ???
            outputSet = (HashMap) connectivity.get(fromNode); // then reuse its previous outputs
        }
        outputSet.put(toNode, sign);
        // adds new entry to/or overwrites the corresponding inputNode. Automatic because of hash
        connectivity.put(fromNode, outputSet);
    }

    /**
     * Only lines of the form "A -> B" (positive) or "A -| B" (negative) are used, and any trailing
     * text is ignored. Other lines are skipped and are not counted.
     */
    public void readNetFromFile(String fileName) throws IOException {
        HashSet allElements = new HashSet(); // holds all basic nodes
        String line = "";
        BufferedReader inputData = new BufferedReader(new FileReader(fileName));
        numberOfInteractions = 0;
        connectivityAsString = "";

        while ((line = inputData.readLine()) != null) {
            // standard regular expression to analyze lines like
            // nodeName -[>|] nodeName which may be followed by further INFO           
            Pattern regEx = Pattern.compile("(^\\S+)\\s+(-[>|])\\s+(\\S+).*$");
            Matcher lineToParse = regEx.matcher(line);
            // if the line contains the info regarded above
            if (lineToParse.matches()) {
                // This counts matching lines, so duplicate edges are counted again, while
                // connectivity keeps one entry per pair.
                numberOfInteractions++;
                connectivityAsString += line + "\n";
                String interaction = NONE;
                if (lineToParse.group(2).equals("->")) {
                    interaction = POSITIVE;
                } else { // then line contains the mark "-|" and thus the influence is negative
                    interaction = NEGATIVE;
                }
                // this data should be send into the connectivity hash table
                addConnection(lineToParse.group(1), lineToParse.group(3), interaction);
                allElements.add(lineToParse.group(1));
                allElements.add(lineToParse.group(3));
            }
        }
        inputData.close();
        // elements not yet in the hash table are pure outputs and
        // are added as final nodes
        addEndNodes(allElements);
        // After addEndNodes every node named in the file is a key, so this is the total node
        // count.
        networkSize = connectivity.size();

    }

    /**
     * Nodes that appear only as targets get a single placeholder edge to "" with sign "x".
     * Afterwards every node is a key, and getOutputsFrom on such a node returns [""].
     */
    public void addEndNodes(HashSet allElements) {
        Vector elementVector = new Vector(allElements);
        for (int i = 0; i < elementVector.size(); i++) {
            if (!connectivity.containsKey(elementVector.get(i).toString())) {
                addConnection(elementVector.get(i).toString(), "", NONE);
            }
        }
        // the first element is the name of the input node
        // the second the name of the output node which might be ""
    }

    /**
     * This prints a really nice overview of the connectivity
     */
    public void showConnectivity() {
        Vector allNodes = new Vector(connectivity.keySet());
        for (int i = 0; i < allNodes.size(); i++) { // for all Nodes
            String currentNode = allNodes.elementAt(i).toString();
            System.out.println(currentNode);
            HashMap outputHash = (HashMap) connectivity.get(currentNode);
            Vector localOutputs = new Vector(outputHash.keySet());
            for (int j = 0; j < localOutputs.size(); j++) {
                String interaction;
                if (outputHash.get(localOutputs.elementAt(j)).toString().equals(POSITIVE)) {
                    interaction = "->";
                } else if (outputHash.get(localOutputs.elementAt(j)).toString().equals(NEGATIVE)) {
                    interaction = "-|";
                } else {
                    // "--" marks the "x" placeholder edge of end nodes.
                    interaction = "--";
                }
                System.out.println("    " + interaction + " " + localOutputs.elementAt(j));
            }
        }
    }

    /**
     * Returns every simple cycle that starts at node, each as the ordered node list without
     * repeating the start.
     */
    private Vector getCyclesFromNode(String node) {
        HashMap outputHash = new HashMap((HashMap) connectivity.get(node));
        Vector nodesToVisit = new Vector(outputHash.keySet());
        Vector history = new Vector();
        history.add(node);
        Vector cycles = new Vector();
        cycles = visit(nodesToVisit, history, cycles);
        return cycles;
    }

    // visit collects all cycles through the first node of history into the given vector
    private Vector visit(Vector nodesToVisit, Vector history, Vector cycles) {
        for (int i = 0; i < nodesToVisit.size(); i++) {
            // only checking whether cycle is closed with first node is
            // sufficient for completeness of algorithm 
            if (nodesToVisit.elementAt(i).equals(history.elementAt(0))) {
                cycles.add(history);
            } else {
                // A node already on the path is skipped, so paths stay simple and the recursion
                // ends. The "" placeholder target is not a key, so it is skipped too.
                if (!history.contains(nodesToVisit.elementAt(i)) && connectivity.containsKey(nodesToVisit.elementAt(i).toString())) {
                    // The path is copied per branch so sibling branches do not share nodes. The
                    // recorded cycle is this copy.
                    Vector localHistory = new Vector(history);
                    localHistory.add(nodesToVisit.elementAt(i)); // extend the current path by this node
                    HashMap localOutputHash = new HashMap((HashMap) connectivity.get(nodesToVisit.elementAt(i)));
                    Vector localNodesToVisit = new Vector(localOutputHash.keySet());
                    cycles = visit(localNodesToVisit, localHistory, cycles);
                }
            }
        }
        return cycles;
    }

    /**
     * Each cycle is found once from every member node, e.g. A->B->A as [A,B] and [B,A]. Rotations
     * are dropped, so only the first form found is kept.
     */
    public Vector getAllCycles() {
        Vector allCycles = new Vector();
        Vector allNodes = new Vector(connectivity.keySet());
        for (int i = 0; i < allNodes.size(); i++) { // for all nodes
            Vector cyclesFromNode = new Vector(getCyclesFromNode(allNodes.elementAt(i).toString()));
            for (int j = 0; j < cyclesFromNode.size(); j++) {
                // if cycle is not already included ...                                
                if (!cycleIsAlreadyIncluded((Vector) cyclesFromNode.elementAt(j), allCycles)) {
                    allCycles.add(cyclesFromNode.elementAt(j));
                }
            }
        }
        return allCycles;
    }

    private boolean cycleIsAlreadyIncluded(Vector oneCycle, Vector allCycles) {
        for (int i = 0; i < allCycles.size(); i++) {
            if (arePermutations(oneCycle, (Vector) allCycles.elementAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: [A,B,C] and [B,C,A]. A is at index 2 of cycleTwo. Doubled, that is [B,C,A,B,C,A],
     * and cycleOne[i] is compared with doubled[i+2]: A,B,C. Doubling avoids wrapping the index.
     */
    private boolean arePermutations(Vector cycleOne, Vector cycleTwo) {
        // step one: both Vector have to be of equal size
        if (cycleOne.size() != cycleTwo.size()) {
            return false;
        }
        if (cycleOne == cycleTwo) {
            return true;
        }
        // step two: create two sets and check if they are equal
        HashSet setOne = new HashSet(cycleOne);
        HashSet setTwo = new HashSet(cycleTwo);
        if (!setOne.equals(setTwo)) {
            return false;
        }
        // step three: find index of first element in cycleOne in cyleTwo
        // due to algorithm to find them, only cyclic permutations result ...
        int shiftedBy = 0;
        for (int i = 0; i < cycleTwo.size(); i++) {
            if (cycleOne.elementAt(0).equals(cycleTwo.elementAt(i))) {
                shiftedBy = i;
                break;
            }
        }
        // A start element found at index 0, or not found, returns false here. Only a rotation by
        // at least one place, or the same object, counts as a match.
        if (shiftedBy == 0) {
            return false;
        }
        // step four: double cycleTwo
        Vector doubledTarget = new Vector(cycleTwo);
        for (int i = 0; i < cycleTwo.size(); i++) {
            doubledTarget.add(cycleTwo.elementAt(i));
        }
        // step five: now compare element by element
        for (int i = 0; i < cycleOne.size(); i++) {
            if (!cycleOne.elementAt(i).equals(doubledTarget.elementAt(i + shiftedBy))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The sign is the product of the edge signs, and each "-" flips it. For example +,-,- gives
     * "+". Any "x" edge returns "x". Each consecutive pair and the last-to-first pair must be
     * existing edges, otherwise get returns null and toString throws a NullPointerException.
     */
    public String getSignOfCycle(Vector cycle) {
        String localSign = POSITIVE;
        String globalSign = POSITIVE;
        for (int i = 0; i < cycle.size() - 1; i++) {
            HashMap outputs = new HashMap((HashMap) connectivity.get(cycle.elementAt(i).toString()));
            localSign = outputs.get(cycle.elementAt(i + 1).toString()).toString();
            if (localSign.equals(NONE)) {
                return localSign;
            }
            if (localSign.equals(NEGATIVE)) {
                if (globalSign.equals(POSITIVE)) {
                    globalSign = NEGATIVE;
                } else if (globalSign.equals(NEGATIVE)) {
                    globalSign = POSITIVE;
                }
            }
        }
        // before that only for inner nodes interaction signs were included
        // now we have to look for the edge from last element to first element
        localSign = ((HashMap) connectivity.get(cycle.lastElement().toString())).get(cycle.firstElement().toString()).toString();
        if (localSign.equals(POSITIVE) || localSign.equals(NEGATIVE)) {
            if (localSign.equals(NEGATIVE)) {
                if (globalSign.equals(POSITIVE)) {
                    globalSign = NEGATIVE;
                } else if (globalSign.equals(NEGATIVE)) {
                    globalSign = POSITIVE;
                }
            }
        } else {
            return NONE;
        }
        return globalSign;
    }

    // returns the node names sorted case-insensitively
    public Vector getNodeNames() {
        // Names that differ only in case keep their set order, since Arrays.sort is stable for
        // objects.
        HashSet names = new HashSet(connectivity.keySet());
        String[] namesArray = new String[connectivity.size()];
        Object[] objectArray = names.toArray();

        for (int i = 0; i < objectArray.length; i++) {
            namesArray[i] = objectArray[i].toString();
        }
        // sort namesArray
        Arrays.sort(namesArray, String.CASE_INSENSITIVE_ORDER);
        // convert to Vector
        Vector namesVector = new Vector();
        for (int i = 0; i < namesArray.length; i++) {
            namesVector.add(namesArray[i]);
        }
        return namesVector;
    }

    private Vector sortThisVector(Vector unsorted) {
        Vector sorted = new Vector();

        String[] toSort = new String[unsorted.size()]; // initialize empty string array

        // fill string array toSort 
        for (int i = 0; i < unsorted.size(); i++) {
            toSort[i] = unsorted.elementAt(i).toString();

        }
        Arrays.sort(toSort, String.CASE_INSENSITIVE_ORDER);
        // convert to Vector
        for (int i = 0; i < toSort.length; i++) {
            sorted.add(toSort[i]);
        }

        return sorted;
    }

    /**
     * Collects nodes outside the cycle that feed any cycle member. A node feeding several members
     * appears once per member.
     */
    public Vector getInputsToCycle(Vector cycle) {
        Vector allInputs = new Vector();

        for (int i = 0; i < cycle.size(); i++) {
            Vector localInputs = new Vector(getInputsTo(cycle.get(i).toString()));
            for (int j = 0; j < localInputs.size(); j++) {
                if (!cycle.contains(localInputs.get(j))) {
                    allInputs.add(localInputs.get(j));
                }
            }
        }
        // returns a sorted copy, the input is not changed

        return sortThisVector(allInputs);

    }

    public void showAllCycles() {
        Vector allCycles = new Vector(getAllCycles());
        for (int i = 0; i < allCycles.size(); i++) {
            System.out.println(allCycles.get(i));
        }
    }

    public String signOfEdge(String fromNode, String toNode) {
        // fromNode must be a key, because copying a null map throws a NullPointerException. A
        // missing edge returns "x".
        HashMap edgeDetails = new HashMap((HashMap) connectivity.get(fromNode));
        if (edgeDetails.containsKey(toNode)) {
            return edgeDetails.get(toNode).toString();
        } else {
            return NONE;
        }
    }

    /**
     * This returns the live map, so changes made through it alter this graph.
     */
    public HashMap getConnectivity() {
        return connectivity;
    }

    /*
    % function to get outputs from a selected input               *
    % in:     node string representing selected input            *
    % out:    vector with outputs from node (unsorted)            *
    */

    public Vector getOutputsFrom(String node) {
        HashMap allOutLinks = (HashMap) connectivity.get(node);
        return new Vector(allOutLinks.keySet());
    }

    public Integer getNetworkSize() {
        return networkSize;
    }

    public Integer getNumberOfInteractions() {
        return numberOfInteractions;
    }

    public String getConnectivityAsString() {
        return connectivityAsString;
    }

    /*
    % function to get inputs to a selected output                *
    % in:     node string representing selected output          *
    % out:    sorted vector with inputs to node                 *
    */
    public Vector getInputsTo(String node) {
        Vector inputsFrom = new Vector();
        Iterator iter = connectivity.keySet().iterator();
        while (iter.hasNext()) {
            String nodeName = iter.next().toString();
            HashMap localConnectivity = new HashMap((HashMap) connectivity.get(nodeName));
            if (localConnectivity.containsKey(node)) {
                inputsFrom.add(nodeName);
            }
        }
        return sortThisVector(inputsFrom);
    }
}
