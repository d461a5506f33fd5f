/*
 * Plain data holder for a note list: a title, a flat list of nodes and the sections. The
 * no-argument constructor keeps empty lists, and the other stores the given lists as passed.
 */
package com.ctrip.gs.note.features.reading.model;

import gs.business.model.api.model.Node;

import java.util.ArrayList;

public class NoteListModel {
    public String title;
    public ArrayList<Node> nodes = new ArrayList<>();
    public ArrayList<NoteSection> sections = new ArrayList<>();

    public NoteListModel(){

    }

    public NoteListModel(ArrayList<NoteSection> sections, ArrayList<Node> nodes){
        this.nodes = nodes;
        this.sections = sections;
    }
}
