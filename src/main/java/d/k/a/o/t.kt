package d.k.a.o

/** A sticker brand item that a rewarded video unlocks; the editor only passes it on. */
class t
