"""Writes a plain sine tone, short and long, for every note of every instrument in instruments.json,
named as BasePlayer looks them up: <soundsPrefix>_<note>[_long].wav, '#' as 'h', lowercase."""
import json, math, struct, sys, wave

NAMES = ["c", "ch", "d", "dh", "e", "f", "fh", "g", "gh", "a", "ah", "b"]
RATE = 11025

def midi(note):
    name, octave = note[:-1].lower().replace("#", "h"), int(note[-1])
    return NAMES.index(name) + 12 * (octave + 1)

def tone(path, frequency, seconds):
    frames = int(RATE * seconds)
    data = bytearray()
    for i in range(frames):
        envelope = min(1.0, i / 200.0, (frames - i) / 800.0)
        data += struct.pack("<h", int(12000 * envelope * math.sin(2 * math.pi * frequency * i / RATE)))
    with wave.open(path, "wb") as out:
        out.setnchannels(1)
        out.setsampwidth(2)
        out.setframerate(RATE)
        out.writeframes(bytes(data))

instruments, folder = json.load(open(sys.argv[1])), sys.argv[2]
for instrument in instruments:
    for note in instrument["notes"]:
        frequency = 440.0 * 2 ** ((midi(note) - 69) / 12.0)
        base = "%s/%s_%s" % (folder, instrument["soundsPrefix"], note.lower().replace("#", "h"))
        tone(base + ".wav", frequency, 1.5)
        tone(base + "_long.wav", frequency, 5.2)
