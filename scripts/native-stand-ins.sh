#!/usr/bin/env bash
# Builds the native stand-ins in stubs/native (libraries the code loads with System.loadLibrary)
# into target/native, which Surefire puts on java.library.path.
set -euo pipefail
cd "$(dirname "$0")/.."
command -v cc >/dev/null || { echo "cc is missing: apt-get install gcc" >&2; exit 1; }
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
cc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o target/native/libvk-native.so stubs/native/vk-native.c
