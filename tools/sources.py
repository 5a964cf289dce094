#!/usr/bin/env python3
"""Lays <builddir>/src: the sources under src/main/java less those that build/excluded.txt names
(a path, or a folder ending in /, relative to src/main/java; '#' starts a comment).
Usage: sources.py <basedir> <builddir>"""
import os, shutil, sys

base, out = sys.argv[1], os.path.join(sys.argv[2], 'src')
root = os.path.join(base, 'src', 'main', 'java')
excluded = [line.split('#')[0].strip() for line in open(os.path.join(base, 'build', 'excluded.txt'))]
excluded = [e for e in excluded if e]
shutil.rmtree(out, ignore_errors=True)
kept = 0
for folder, _, files in os.walk(root):
    for name in files:
        rel = os.path.relpath(os.path.join(folder, name), root)
        if any(rel == e or (e.endswith('/') and rel.startswith(e)) for e in excluded):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(root, rel), os.path.join(out, rel))
        kept += 1
print(f'sources: {kept} files in the build')
