package hera.di

import hera.lifecycle.JobRunner

object UtilsModule {
    /**
     * Created when UtilsModule is first used and kept for the process's life.
     */
    private val jobRunner = JobRunner()

    /**
     * Always the same runner, so every caller queues on the one activity it tracks.
     */
    fun provideJobRunner(): JobRunner {
        return jobRunner
    }
}
