/*
 * Holds one section of a note list: its title, its own node and its child nodes.
 */
package com.ctrip.gs.note.features.reading.model;

import gs.business.model.api.model.Node;

import java.util.ArrayList;

public class NoteSection {
    public String title;
    public Node node;
    public ArrayList<Node> childNodes;
}
