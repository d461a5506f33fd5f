/*
 * When run, reloads the story fragment's page, reading the fragment from the assistant at that
 * moment.
 */
package com.android.ctrip.gs.ui;

class FragmentsRefreshRunnable implements Runnable {

    final GSMainFragmentsAssistant assistant;

    FragmentsRefreshRunnable(GSMainFragmentsAssistant assistant){
        this.assistant = assistant;
    }

    @Override
    public void run() {
        assistant.storyFragment.reloadPage();
    }
}
