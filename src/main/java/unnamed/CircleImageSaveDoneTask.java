/*
 * Runs after CircleImageSaveTask finishes, marking the topic's images as already compressed and
 * then calling that task's optional onDone callback.
 */
package unnamed;

class CircleImageSaveDoneTask implements Runnable {
    final CircleImageSaveTask saveTask;

    CircleImageSaveDoneTask(CircleImageSaveTask circleImageSaveTask) {
        this.saveTask = circleImageSaveTask;
    }

    @Override
    public void run() {
        this.saveTask.topicInfo.imgCompressed = true;
        if (this.saveTask.onDone != null) {
            this.saveTask.onDone.run();
        }
    }
}
