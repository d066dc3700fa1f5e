/*
 * Stages of PacketReader's frame assembly; ERROR can be set from either read step.
 */
package unnamed;

enum ReadState {
    READING_HEADER,
    READING_BODY,
    FINISHED,
    ERROR
}
