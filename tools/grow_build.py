#!/usr/bin/env python3
"""Grows the build: takes the given paths off the left-out list, then compiles and puts back every
source that fails, until the rest compiles. Prints what came off the list for good.

usage: tools/grow_build.py [--list FILE] [--build-dir DIR] [--stubs LIST] [PATH_PREFIX ...]
  --list       the left-out list to work on (default excluded-sources.txt)
  --build-dir  Maven build directory (default target); use your own when others build at once
  PATH_PREFIX  paths under src/main/java (prefixes) to try to take off the list; none: all of it
"""
import argparse
import os
import re
import subprocess
import sys

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
HEADER = "# Sources under src/main/java that do not compile yet (one path or glob a line, relative to src/main/java).\n"


def read_list(path):
    return [l.strip() for l in open(path) if l.strip() and not l.startswith("#")]


def write_list(path, items):
    with open(path, "w") as f:
        f.write(HEADER + "".join(i + "\n" for i in sorted(set(items))))


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--list", default=os.path.join(BASE, "excluded-sources.txt"))
    ap.add_argument("--build-dir", default=os.path.join(BASE, "target"))
    ap.add_argument("--stubs", default="all", help="stub folders to compile: all, or a comma list")
    ap.add_argument("prefixes", nargs="*")
    a = ap.parse_args()
    listed = read_list(a.list)
    before = set(listed)
    if a.prefixes:
        listed = [p for p in listed if not any(p.startswith(x) for x in a.prefixes)]
    else:
        listed = []
    root = os.path.join(os.path.abspath(a.build_dir), "included-sources") + "/"
    pattern = re.compile(r"(?:file://)?" + re.escape(root) + r"([^:\[\s]+\.(?:kt|java))")
    while True:
        write_list(a.list, listed)
        cmd = ["mvn", "-B", "-o", "-q", "compile", "-Dbuild.dir=" + a.build_dir, "-Dexcluded.file=" + a.list,
               "-Dstubs=" + a.stubs]
        out = subprocess.run(cmd, cwd=BASE, capture_output=True, text=True).stdout
        failing = {m.group(1) for line in out.splitlines() if line.startswith("[ERROR]")
                   for m in [pattern.search(line)] if m and not m.group(1).startswith("_stubs/")}
        if not failing:
            if "BUILD FAILURE" in out or "[ERROR]" in out:
                sys.stdout.write(out[-5000:])
                sys.exit("the build fails outside the listed sources")
            break
        print("%d failing, put back on the list: %s" % (len(failing), " ".join(sorted(failing)[:20])), flush=True)
        listed = sorted(set(listed) | failing)
    came_off = sorted(before - set(listed))
    print("came off the list (%d):" % len(came_off))
    for p in came_off:
        print("  " + p)


main()
