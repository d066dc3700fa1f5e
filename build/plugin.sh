#!/usr/bin/env bash
# Build step (Maven's process-classes phase): the stand-in happy-city plug-in's file, which the
# stand-in backend serves as plug-in 11: its manifest (stubs/com/rennonix/happy) compiled by
# Debian's aapt, and its classes as javac wrote them (a phone's plug-in holds them as dex, which
# this build does not make).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/plugin
mkdir -p "$out"
aapt package -f -M stubs/com/rennonix/happy/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/happy.apk"
(cd target/classes && jar uf "../plugin/happy.apk" com/rennonix/happy)
