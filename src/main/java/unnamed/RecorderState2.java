package unnamed;

/**
 * Recorder lifecycle; PeriodicReadListener reads nothing once VoiceRecorder.recorderState is
 * STOPPED.
 */
enum RecorderState2 {
  /** 初始化 */
  INITIALIZING,
  /** 已就绪 */
  READY,
  /** 录音中 */
  RECORDING,
  /** 错误 */
  ERROR,
  /** 录音停止 */
  STOPPED,
}
