/*
 * Builds a GNU Octave script as one string from the nodes and edges of a graph container. It first
 * writes header comments. Next it writes a function network_ode, with one derivative line per node
 * built from that node's active input edges. Last it writes the initial vector x0 from the nodes'
 * initial states, a time grid, an lsode call and a plot with one legend entry per node. Nodes are
 * numbered in getNodes() order throughout, so x0, dx and the legend line up.
 */
package org.belnelor.dynamicalsystem;

import java.util.List;

import org.synetra.squad.bl.AbstractGraphNode;
import org.synetra.squad.bl.IEdge;
import org.synetra.squad.dl.GraphContainer;

/**
 * Writes the ODE system of a network (the one ODESystemSolver integrates) as a GNU Octave
 * script that solves it with lsode and plots the time course.
 */
public class OctaveExport {

    /**
     * @param grCont the network, with its current decays, gains, weights and initial states
     * @param maxTime the end of the time course
     * @param slices time points per time unit
     * @return the text of the script; node i of getNodes() is x(i)
     */
    public static String getTextForOctave(GraphContainer grCont, Integer maxTime, Integer slices) {
        List<AbstractGraphNode> nodes = grCont.getNodes();
        List<IEdge> edges = grCont.getEdges();
        StringBuilder sb = new StringBuilder();
        sb.append("% ODE system of the network").append(grCont.getFileName() == null ? "" : " " + grCont.getFileName())
                .append("\n");
        sb.append("% dx/dt = (-exp(0.5*h) + exp(-h*(w-0.5))) / ((1-exp(0.5*h))*(1+exp(-h*(w-0.5)))) - decay*x\n");
        sb.append("% w = act*(1-inh), act (inh) = (1+sum(a))/sum(a) * sum(a*x)/(1+sum(a*x)) over the activators (inhibitors)\n");
        // A leading statement keeps Octave from reading the file as a function file, so the
        // function defined after it can be called within the same script.
        sb.append("1;\n\n");
        sb.append("function dx = network_ode(x, t)\n");
        sb.append("  dx = zeros(").append(nodes.size()).append(", 1);\n");
        for (int n = 0; n < nodes.size(); n++) {
            AbstractGraphNode nd = nodes.get(n);
            StringBuilder sumAct = new StringBuilder();
            StringBuilder sumActX = new StringBuilder();
            StringBuilder sumInh = new StringBuilder();
            StringBuilder sumInhX = new StringBuilder();
            for (IEdge ed : GraphContainer.getFilteredInputs(nd, edges, null)) {
                if (!ed.getActive()) {
                    continue;
                }
                // Octave indexes from 1, so the node index from getNodeIndexByName is shifted by
                // one.
                String x = "x(" + (GraphContainer.getNodeIndexByName(nodes, ed.getSource()) + 1) + ")";
                boolean isAct = ed.getSign().equals("positive");
                StringBuilder sum = isAct ? sumAct : sumInh;
                StringBuilder sumX = isAct ? sumActX : sumInhX;
                // The sums are kept as text: activators of weights a and b from nodes 1 and 3 give
                // "a + b" for the sum and "a*x(1) + b*x(3)" for the weighted sum.
                sum.append(sum.length() == 0 ? "" : " + ").append(ed.getWeight());
                sumX.append(sumX.length() == 0 ? "" : " + ").append(ed.getWeight()).append("*").append(x);
            }
            sb.append("  % ").append(nd.getName()).append(": decay ").append(nd.getDecay())
                    .append(", gain ").append(nd.getGain()).append("\n");
            // As in the solver, a node with no active input gets a zero derivative.
            if (sumAct.length() == 0 && sumInh.length() == 0) {
                sb.append("  dx(").append(n + 1).append(") = 0; % no active input: keeps its value\n");
                continue;
            }
            // Both terms are always built, but only one whose sum is non-empty is written by the
            // branches below.
            String act = "(1 + " + sumAct + ")/(" + sumAct + ") * (" + sumActX + ")/(1 + " + sumActX + ")";
            String inh = "(1 + " + sumInh + ")/(" + sumInh + ") * (" + sumInhX + ")/(1 + " + sumInhX + ")";
            if (sumInh.length() == 0) {
                sb.append("  w = ").append(act).append(";\n");
            } else if (sumAct.length() == 0) {
                sb.append("  w = 1 - ").append(inh).append(";\n");
            } else {
                sb.append("  w = ").append(act).append(" * (1 - ").append(inh).append(");\n");
            }
            // The gain is written as a number into each exp term, so the script holds no gain
            // variable.
            String h = String.valueOf(nd.getGain());
            sb.append("  dx(").append(n + 1).append(") = (-exp(0.5*").append(h).append(") + exp(-").append(h)
                    .append("*(w-0.5))) / ((1-exp(0.5*").append(h).append("))*(1+exp(-").append(h)
                    .append("*(w-0.5)))) - ").append(nd.getDecay()).append("*x(").append(n + 1).append(");\n");
        }
        sb.append("endfunction\n\n");
        sb.append("x0 = [");
        for (int n = 0; n < nodes.size(); n++) {
            sb.append(n == 0 ? "" : "; ").append(nodes.get(n).getInitialState());
        }
        sb.append("];\n");
        // The grid has maxTime*slices + 1 points from 0 to maxTime, e.g. maxTime 100 and slices 3
        // give 301 points spaced 1/3 apart.
        sb.append("t = linspace(0, ").append(maxTime).append(", ").append(maxTime).append("*").append(slices)
                .append(" + 1);\n");
        // lsode calls network_ode(x, t) and returns one row per time point and one column per
        // node, so plot draws one curve per node.
        sb.append("x = lsode(\"network_ode\", x0, t);\n");
        sb.append("plot(t, x);\n");
        sb.append("xlabel(\"time\");\n");
        sb.append("ylabel(\"state\");\n");
        sb.append("legend({");
        for (int n = 0; n < nodes.size(); n++) {
            // Single quotes are doubled to escape them inside Octave single-quoted strings, and
            // the "none" interpreter shows names as plain text.
            sb.append(n == 0 ? "" : ", ").append("'").append(nodes.get(n).getName().replace("'", "''")).append("'");
        }
        sb.append("}, \"interpreter\", \"none\");\n");
        return sb.toString();
    }

}
