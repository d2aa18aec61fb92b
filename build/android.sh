#!/usr/bin/env bash
# Unpacks the aars that Maven copied (their classes onto the classpaths, their res for aapt) and
# runs Debian's aapt once: R for the app and every library package, with the same ids, and the
# resource apk that Robolectric loads.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$aars/res"

unpack() { # aar, classes dir
  local name tmp
  name=$(basename "$1" .aar)
  tmp=$aars/x/$name
  rm -rf "$tmp" && mkdir -p "$tmp"
  unzip -q -o "$1" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    # an empty jar (an umbrella aar) makes unzip exit 11
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$2" || [ $? -eq 11 ]; }
  done
  true
}

packages=()
res=()
for aar in "$aars"/main/*.aar; do
  unpack "$aar" "$target/classes"
  tmp=$aars/x/$(basename "$aar" .aar)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -n 1)")
  [ -d "$tmp/res" ] && res+=(-S "$tmp/res")
done
for aar in "$aars"/test/*.aar; do
  [ -f "$aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  -S "$root/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra"
