package com.zalveto.lsdemo;

/**
 * Runs startLocating on this worker thread rather than on the caller's thread.
 */
class CarLoadThread extends Thread {
    final ToolsApplyCarUniqueDriverActivityBak activity;

    CarLoadThread(ToolsApplyCarUniqueDriverActivityBak toolsApplyCarUniqueDriverActivityBak) {
        this.activity = toolsApplyCarUniqueDriverActivityBak;
    }

    @Override
    public void run() {
        this.activity.startLocating();
    }
}
